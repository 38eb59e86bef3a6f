/*
 * Base binding for p_plan_top_layout. It exposes a RecyclerView and three TextViews as final
 * fields, plus one bindable variable, mV, that holds a PlanNewFragment. Unlike the other bindings
 * here, this one declares a variable: subclasses implement setV to store it, and getV returns the
 * field as it stands, which may be null. The inflate and bind overloads follow the same path as
 * the other bindings, with component-less overloads passing the default component to the
 * deprecated overloads.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPlanTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mDataRv;

  @NonNull
  public final android.widget.TextView mMonthTv;

  @NonNull
  public final android.widget.TextView mRecordTv;

  @NonNull
  public final android.widget.TextView mTodayTv;

  @Bindable
  protected com.evvevik.plan.PlanNewFragment mV;

  protected PPlanTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mDataRv, android.widget.TextView mMonthTv, android.widget.TextView mRecordTv, android.widget.TextView mTodayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDataRv = mDataRv;
    this.mMonthTv = mMonthTv;
    this.mRecordTv = mRecordTv;
    this.mTodayTv = mTodayTv;
  }

  /**
   * Implemented by the concrete subclass; accepts null.
   */
  public abstract void setV(@Nullable com.evvevik.plan.PlanNewFragment v);

  @Nullable
  public com.evvevik.plan.PlanNewFragment getV() {
    return mV;
  }

  @NonNull
  public static PPlanTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // tree is added to root.
    return ViewDataBinding.<PPlanTopLayoutBinding>inflateInternal(inflater, R.layout.p_plan_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PPlanTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<PPlanTopLayoutBinding>inflateInternal(inflater, R.layout.p_plan_top_layout, null, false, component);
  }

  public static PPlanTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPlanTopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of p_plan_top_layout.
    return (PPlanTopLayoutBinding)bind(component, view, R.layout.p_plan_top_layout);
  }
}
