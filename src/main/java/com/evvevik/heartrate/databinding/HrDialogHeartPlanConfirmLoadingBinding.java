/*
 * Declares the binding type for the hr_dialog_heart_plan_confirm_loading layout: a
 * HeartPlanConfirmLoadingDialog variable and static factories to inflate or bind that layout. No
 * child views are exposed as fields; only the parent's root is available. The overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins. The twins
 * then call inflateInternal or bind with this layout's id.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_dialog_heart_plan_confirm_loading layout (generated form).
 */
public abstract class HrDialogHeartPlanConfirmLoadingBinding extends ViewDataBinding {
  /**
   * This holds the value a subclass stores in setV. getV returns it as is, and it is null until a
   * setV call.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.HeartPlanConfirmLoadingDialog mV;

  /**
   * The constructor takes no view arguments because the layout has no id'd child views to hand
   * over.
   */
  protected HrDialogHeartPlanConfirmLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanConfirmLoadingDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartPlanConfirmLoadingDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanConfirmLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanConfirmLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root serves only as
    // the parent during inflation.
    return ViewDataBinding.<HrDialogHeartPlanConfirmLoadingBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_confirm_loading, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanConfirmLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanConfirmLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<HrDialogHeartPlanConfirmLoadingBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_confirm_loading, null, false, component);
  }

  public static HrDialogHeartPlanConfirmLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanConfirmLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from hr_dialog_heart_plan_confirm_loading; otherwise
    // the call throws ClassCastException.
    return (HrDialogHeartPlanConfirmLoadingBinding)bind(component, view, R.layout.hr_dialog_heart_plan_confirm_loading);
  }
}
