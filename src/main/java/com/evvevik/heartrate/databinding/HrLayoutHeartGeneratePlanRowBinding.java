/*
 * Gives typed access to the hr_layout_heart_generate_plan_row layout: one TextView, tvRowValue,
 * and two String variables, rowTitle and rowValue. The subclass supplies the view to the
 * constructor and implements both setters, which store into the protected fields that the getters
 * read. Inflate and bind overloads all route to ViewDataBinding with this layout's id, and the
 * shorter ones add DataBindingUtil.getDefaultComponent().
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
 * Binding for the hr_layout_heart_generate_plan_row layout (generated form).
 */
public abstract class HrLayoutHeartGeneratePlanRowBinding extends ViewDataBinding {
  /**
   * Final reference to the row's value TextView, supplied once by the subclass.
   */
  @NonNull
  public final android.widget.TextView tvRowValue;

  /**
   * The last title passed to setRowTitle; null until set.
   */
  @Bindable
  protected String mRowTitle;

  /**
   * The last value passed to setRowValue; null until set. The subclass copies it into tvRowValue
   * on its next bind pass.
   */
  @Bindable
  protected String mRowValue;

  protected HrLayoutHeartGeneratePlanRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRowValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRowValue = tvRowValue;
  }

  /**
   * Abstract here; getRowTitle reads only what the subclass's setter stored in mRowTitle.
   */
  public abstract void setRowTitle(@Nullable String rowTitle);

  @Nullable
  public String getRowTitle() {
    return mRowTitle;
  }

  public abstract void setRowValue(@Nullable String rowValue);

  @Nullable
  public String getRowValue() {
    return mRowValue;
  }

  @NonNull
  public static HrLayoutHeartGeneratePlanRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrLayoutHeartGeneratePlanRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned binding's root
    // stays detached.
    return ViewDataBinding.<HrLayoutHeartGeneratePlanRowBinding>inflateInternal(inflater, R.layout.hr_layout_heart_generate_plan_row, root, attachToRoot, component);
  }

  @NonNull
  public static HrLayoutHeartGeneratePlanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrLayoutHeartGeneratePlanRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HrLayoutHeartGeneratePlanRowBinding>inflateInternal(inflater, R.layout.hr_layout_heart_generate_plan_row, null, false, component);
  }

  public static HrLayoutHeartGeneratePlanRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrLayoutHeartGeneratePlanRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, which the layout id passed to bind
    // stands for.
    return (HrLayoutHeartGeneratePlanRowBinding)bind(component, view, R.layout.hr_layout_heart_generate_plan_row);
  }
}
