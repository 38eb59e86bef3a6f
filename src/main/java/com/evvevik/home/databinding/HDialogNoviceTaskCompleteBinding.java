/*
 * Declares the typed handle for the h_dialog_novice_task_complete layout: four image views and a
 * user-name text, with no bindable variables, so callers fill the views through the public fields.
 * The static inflate overloads all end in ViewDataBinding.inflateInternal with this layout, and
 * bind wraps an already inflated view; overloads without a component use DataBindingUtil's default
 * component.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogNoviceTaskCompleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivConfirm;

  @NonNull
  public final android.widget.ImageView ivNoviceCancel;

  @NonNull
  public final android.widget.ImageView ivNoviceCenterBg;

  @NonNull
  public final android.widget.ImageView ivNoviceHeadIcon;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * Views are passed in the subclass's bindings-array order, confirm first and tvUserName last;
   * the shown subclass passes 0 for _localFieldCount.
   */
  protected HDialogNoviceTaskCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivConfirm, android.widget.ImageView ivNoviceCancel, android.widget.ImageView ivNoviceCenterBg, android.widget.ImageView ivNoviceHeadIcon, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirm = ivConfirm;
    this.ivNoviceCancel = ivNoviceCancel;
    this.ivNoviceCenterBg = ivNoviceCenterBg;
    this.ivNoviceHeadIcon = ivNoviceHeadIcon;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static HDialogNoviceTaskCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogNoviceTaskCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that accepts an explicit component; the non-deprecated forms route here.
    return ViewDataBinding.<HDialogNoviceTaskCompleteBinding>inflateInternal(inflater, R.layout.h_dialog_novice_task_complete, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogNoviceTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogNoviceTaskCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller must add getRoot() to a container itself.
    return ViewDataBinding.<HDialogNoviceTaskCompleteBinding>inflateInternal(inflater, R.layout.h_dialog_novice_task_complete, null, false, component);
  }

  public static HDialogNoviceTaskCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogNoviceTaskCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated h_dialog_novice_task_complete layout; the cast assumes
    // the binding found there has this type.
    return (HDialogNoviceTaskCompleteBinding)bind(component, view, R.layout.h_dialog_novice_task_complete);
  }
}
