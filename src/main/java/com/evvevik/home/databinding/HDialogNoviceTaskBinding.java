/*
 * Declares the typed handle for the h_dialog_novice_task layout: a close icon, an icon image and a
 * submit text, plus one bindable dialog variable. The concrete binding supplies setV and its
 * dirty-flag handling, while getV reads the stored field. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout, and bind wraps an already inflated view;
 * overloads without a component use DataBindingUtil's default component.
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

public abstract class HDialogNoviceTaskBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Written by the concrete setV before it flags a rebind; getV returns whatever was last stored,
   * null at first.
   */
  @Bindable
  protected com.evvevik.home.dialog.NoviceTaskDialog mV;

  /**
   * Views arrive cast by the subclass in its bindings-array order: close, icon, submit.
   */
  protected HDialogNoviceTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivIcon, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Abstract so the concrete binding can pair storing the dialog with its own dirty bit.
   */
  public abstract void setV(@Nullable com.evvevik.home.dialog.NoviceTaskDialog v);

  @Nullable
  public com.evvevik.home.dialog.NoviceTaskDialog getV() {
    return mV;
  }

  @NonNull
  public static HDialogNoviceTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and attaches to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogNoviceTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogNoviceTaskBinding>inflateInternal(inflater, R.layout.h_dialog_novice_task, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogNoviceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogNoviceTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller places getRoot() itself.
    return ViewDataBinding.<HDialogNoviceTaskBinding>inflateInternal(inflater, R.layout.h_dialog_novice_task, null, false, component);
  }

  public static HDialogNoviceTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogNoviceTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated h_dialog_novice_task layout; the cast assumes the
    // binding found there is of this type.
    return (HDialogNoviceTaskBinding)bind(component, view, R.layout.h_dialog_novice_task);
  }
}
