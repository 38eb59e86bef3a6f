/*
 * Declares typed references to the plan adjustment layout's two buttons, seven day rows, overview
 * row and three value texts, plus the activity variable. It also offers static ways to inflate or
 * bind that layout into this type. The concrete subclass builds the view array, passes each view
 * into the constructor, which stores it in a final field, and implements setV. The inflate and
 * bind overloads vary only in the parent, the attach flag and which data binding component is
 * passed.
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
 * Binding for the hr_activity_heart_plan_adjust layout (generated form).
 */
public abstract class HrActivityHeartPlanAdjustBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnApplyPlan;

  @NonNull
  public final android.widget.TextView btnApplyWeek;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * The seven day rows are separate fields numbered 0 to 6, not a list, so code that walks them
   * must name each field.
   */
  @NonNull
  public final android.widget.LinearLayout layoutDay0;

  @NonNull
  public final android.widget.LinearLayout layoutDay1;

  @NonNull
  public final android.widget.LinearLayout layoutDay2;

  @NonNull
  public final android.widget.LinearLayout layoutDay3;

  @NonNull
  public final android.widget.LinearLayout layoutDay4;

  @NonNull
  public final android.widget.LinearLayout layoutDay5;

  @NonNull
  public final android.widget.LinearLayout layoutDay6;

  @NonNull
  public final android.widget.LinearLayout layoutOverviewDays;

  @NonNull
  public final android.widget.TextView tvDurationValue;

  @NonNull
  public final android.widget.TextView tvKcalValue;

  @NonNull
  public final android.widget.TextView tvWeekSummary;

  /**
   * Set through the subclass's setV, so getV returns whatever was last set and null before that.
   */
  @Bindable
  protected com.evvevik.heartrate.heart.HeartPlanAdjustActivity mV;

  /**
   * The argument order follows the slot order of the subclass's id map, so swapping two arguments
   * of the same type would compile and bind the wrong views.
   */
  protected HrActivityHeartPlanAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnApplyPlan, android.widget.TextView btnApplyWeek, android.widget.ImageView ivBack, android.widget.LinearLayout layoutDay0, android.widget.LinearLayout layoutDay1, android.widget.LinearLayout layoutDay2, android.widget.LinearLayout layoutDay3, android.widget.LinearLayout layoutDay4, android.widget.LinearLayout layoutDay5, android.widget.LinearLayout layoutDay6, android.widget.LinearLayout layoutOverviewDays, android.widget.TextView tvDurationValue, android.widget.TextView tvKcalValue, android.widget.TextView tvWeekSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyPlan = btnApplyPlan;
    this.btnApplyWeek = btnApplyWeek;
    this.ivBack = ivBack;
    this.layoutDay0 = layoutDay0;
    this.layoutDay1 = layoutDay1;
    this.layoutDay2 = layoutDay2;
    this.layoutDay3 = layoutDay3;
    this.layoutDay4 = layoutDay4;
    this.layoutDay5 = layoutDay5;
    this.layoutDay6 = layoutDay6;
    this.layoutOverviewDays = layoutOverviewDays;
    this.tvDurationValue = tvDurationValue;
    this.tvKcalValue = tvKcalValue;
    this.tvWeekSummary = tvWeekSummary;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartPlanAdjustActivity v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartPlanAdjustActivity getV() {
    return mV;
  }

  @NonNull
  public static HrActivityHeartPlanAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartPlanAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<HrActivityHeartPlanAdjustBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_adjust, root, attachToRoot, component);
  }

  @NonNull
  public static HrActivityHeartPlanAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartPlanAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<HrActivityHeartPlanAdjustBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_adjust, null, false, component);
  }

  public static HrActivityHeartPlanAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrActivityHeartPlanAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, and a view from another layout
    // fails the cast.
    return (HrActivityHeartPlanAdjustBinding)bind(component, view, R.layout.hr_activity_heart_plan_adjust);
  }
}
