/*
 * Declares the typed binding for p_dialog_return, exposing six views and a bindable ReturnDialog.
 * The views are two ImageViews (ivCoach, ivSelect), the LinearLayout llTip and three TextViews
 * (tvContent, tvContinue, tvQuit). The static inflate and bind methods add the layout id and
 * default component, then leave inflation or lookup to ViewDataBinding. setV is abstract; the
 * concrete subclass stores the dialog and ties ivSelect, tvContinue and tvQuit to it on each
 * rebind. getV returns the stored dialog.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_dialog_return. The view fields are set once in the constructor.
 */
public abstract class PDialogReturnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoach;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.LinearLayout llTip;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvQuit;

  @Bindable
  protected com.evvevik.player.dialog.ReturnDialog mV;

  protected PDialogReturnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoach, android.widget.ImageView ivSelect, android.widget.LinearLayout llTip, android.widget.TextView tvContent, android.widget.TextView tvContinue, android.widget.TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoach = ivCoach;
    this.ivSelect = ivSelect;
    this.llTip = llTip;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.ReturnDialog v);

  @Nullable
  public com.evvevik.player.dialog.ReturnDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true the view is also added to it.
    return ViewDataBinding.<PDialogReturnBinding>inflateInternal(inflater, R.layout.p_dialog_return, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false are fixed, so the view comes back detached with no container
    // params.
    return ViewDataBinding.<PDialogReturnBinding>inflateInternal(inflater, R.layout.p_dialog_return, null, false, component);
  }

  public static PDialogReturnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogReturnBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a p_dialog_return tree for this cast to hold.
    return (PDialogReturnBinding)bind(component, view, R.layout.p_dialog_return);
  }
}
