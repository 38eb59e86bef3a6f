/*
 * Declares the binding type for the hr_dialog_heart_plan_goal layout. It exposes a LinearLayout
 * for goals, cancel and confirm text views, and a HeartPlanGoalDialog variable, plus static
 * factories to inflate or bind the layout. A subclass sets the final view fields once in the
 * constructor. The overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil's default component, and those twins use this layout's id.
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
 * Binding for the hr_dialog_heart_plan_goal layout (generated form).
 */
public abstract class HrDialogHeartPlanGoalBinding extends ViewDataBinding {
  /**
   * This container is exposed for callers to fill or read; the Impl in this package does not bind
   * anything into it.
   */
  @NonNull
  public final android.widget.LinearLayout layoutGoals;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * A subclass's setV stores this value and getV returns it unchanged; it is null until a setV
   * call.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.HeartPlanGoalDialog mV;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the Impl subclass passes 0.
   */
  protected HrDialogHeartPlanGoalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutGoals, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGoals = layoutGoals;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanGoalDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartPlanGoalDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<HrDialogHeartPlanGoalBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_goal, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanGoalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<HrDialogHeartPlanGoalBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_goal, null, false, component);
  }

  public static HrDialogHeartPlanGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from hr_dialog_heart_plan_goal; otherwise it throws
    // ClassCastException.
    return (HrDialogHeartPlanGoalBinding)bind(component, view, R.layout.hr_dialog_heart_plan_goal);
  }
}
