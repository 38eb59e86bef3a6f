/*
 * Exposes the tvOk view of the p_dialog_food_tip layout and a bindable FoodTipDialog variable v,
 * plus static inflate and bind entry points. The short overloads add DataBindingUtil's default
 * component and forward to the variants that call ViewDataBinding.inflateInternal or bind with
 * this layout id, each returning the concrete subclass. getV returns mV as the subclass's setV
 * last wrote it.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.dialog.FoodTipDialog;

public abstract class PDialogFoodTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOk;

  /**
   * Protected so the subclass's setV can assign it; it is null until the first setV.
   */
  @Bindable
  protected FoodTipDialog mV;

  /**
   * Only tvOk gets a field, assigned once; the root view is held by the subclass.
   */
  protected PDialogFoodTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOk = tvOk;
  }

  public abstract void setV(@Nullable FoodTipDialog v);

  @Nullable
  public FoodTipDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogFoodTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PDialogFoodTipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_food_tip, null, false, bindingComponent);
  }

  @NonNull
  public static PDialogFoodTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lends its layout params to the root; with true, the
    // root is added to parent.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (PDialogFoodTipBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_food_tip, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PDialogFoodTipBinding bind(@NonNull View view) {
    // Wraps an existing view tree from p_dialog_food_tip using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTipBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind picks the binding by this layout id; the cast assumes the view came from that layout.
    return (PDialogFoodTipBinding)bind(bindingComponent, view, com.evvevik.plan.R.layout.p_dialog_food_tip);
  }
}
