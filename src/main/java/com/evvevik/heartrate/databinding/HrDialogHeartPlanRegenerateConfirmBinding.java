/*
 * Declares the binding type for the hr_dialog_heart_plan_regenerate_confirm layout: cancel and
 * confirm text views, a HeartPlanRegenerateConfirmDialog variable, and static factories to inflate
 * or bind the layout. A subclass sets the final view fields once through the constructor.
 * Overloads without a component argument forward to their deprecated twins with DataBindingUtil's
 * default component, and those twins call inflateInternal or bind with this layout's id.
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
 * Binding for the hr_dialog_heart_plan_regenerate_confirm layout (generated form).
 */
public abstract class HrDialogHeartPlanRegenerateConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * setV in a subclass stores this value and getV returns it unchanged; it is null until a setV
   * call.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.HeartPlanRegenerateConfirmDialog mV;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the Impl subclass passes 0, so no
   * observable fields are tracked.
   */
  protected HrDialogHeartPlanRegenerateConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanRegenerateConfirmDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartPlanRegenerateConfirmDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanRegenerateConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanRegenerateConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<HrDialogHeartPlanRegenerateConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_regenerate_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanRegenerateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanRegenerateConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the returned root is not attached.
    return ViewDataBinding.<HrDialogHeartPlanRegenerateConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_regenerate_confirm, null, false, component);
  }

  public static HrDialogHeartPlanRegenerateConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanRegenerateConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from hr_dialog_heart_plan_regenerate_confirm; a
    // binding of another type throws ClassCastException.
    return (HrDialogHeartPlanRegenerateConfirmBinding)bind(component, view, R.layout.hr_dialog_heart_plan_regenerate_confirm);
  }
}
