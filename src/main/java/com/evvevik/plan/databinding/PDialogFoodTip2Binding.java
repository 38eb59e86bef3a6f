/*
 * Exposes the tvOk view of the p_dialog_food_tip2 layout and a bindable FoodTipDialog variable v,
 * along with static inflate and bind entry points. Each short overload supplies DataBindingUtil's
 * default component and forwards to one that calls ViewDataBinding.inflateInternal or bind with
 * this layout id, returning the concrete subclass. getV reads mV, which the subclass's setV
 * writes.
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

public abstract class PDialogFoodTip2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvOk;

  /**
   * Protected so the subclass's setV can write it; it stays null until setV runs.
   */
  @Bindable
  protected FoodTipDialog mV;

  /**
   * tvOk is the only view given a field here; the subclass holds the root itself.
   */
  protected PDialogFoodTip2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static PDialogFoodTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PDialogFoodTip2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_food_tip2, null, false, bindingComponent);
  }

  @NonNull
  public static PDialogFoodTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent, while false only uses parent for layout params.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (PDialogFoodTip2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_food_tip2, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PDialogFoodTip2Binding bind(@NonNull View view) {
    // Intended for a view tree already inflated from p_dialog_food_tip2.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogFoodTip2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells bind which binding to build, and the cast expects this type.
    return (PDialogFoodTip2Binding)bind(bindingComponent, view, com.evvevik.plan.R.layout.p_dialog_food_tip2);
  }
}
