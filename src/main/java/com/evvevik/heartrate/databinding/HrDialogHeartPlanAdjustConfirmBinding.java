/*
 * Declares the three text views and the HeartPlanAdjustConfirmDialog variable that a binding of
 * the hr_dialog_heart_plan_adjust_confirm layout exposes, plus static factories that inflate or
 * bind that layout. A subclass passes the views once to the constructor, and the final fields
 * never change afterwards. Each factory without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component. That twin then calls inflateInternal or bind with
 * this layout's resource id.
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
 * Binding for the hr_dialog_heart_plan_adjust_confirm layout (generated form).
 */
public abstract class HrDialogHeartPlanAdjustConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvContent;

  @Bindable
  protected com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog mV;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the Impl subclass passes 0 here, so no
   * observable fields are tracked.
   */
  protected HrDialogHeartPlanAdjustConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanAdjustConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanAdjustConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for inflation, and the new view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<HrDialogHeartPlanAdjustConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_adjust_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanAdjustConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanAdjustConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned without being attached to
    // any parent.
    return ViewDataBinding.<HrDialogHeartPlanAdjustConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_adjust_confirm, null, false, component);
  }

  public static HrDialogHeartPlanAdjustConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanAdjustConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // hr_dialog_heart_plan_adjust_confirm; a binding of another type would throw
    // ClassCastException here.
    return (HrDialogHeartPlanAdjustConfirmBinding)bind(component, view, R.layout.hr_dialog_heart_plan_adjust_confirm);
  }
}
