/*
 * Binds the p_ai_plan_status_layout layout to typed references for nine views, two of them
 * GradientTextView titles, and holds one binding variable, a PlanNewFragment. Inflate builds the
 * hierarchy from the layout and bind wraps an existing one. Both go through ViewDataBinding, which
 * supplies the concrete subclass that fills the fields. Storing the fragment and triggering a
 * rebind are left to that subclass through setV, while getV only returns the stored reference.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.PlanNewFragment;
import com.evvevik.plan.R;
import com.evvevik.plan.view.GradientTextView;

public abstract class PAiPlanStatusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headRl;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvButton1;

  @NonNull
  public final TextView tvButton2;

  @NonNull
  public final TextView tvNumDay;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final GradientTextView tvTipTitle;

  @NonNull
  public final GradientTextView tvTitle;

  @Bindable
  protected PlanNewFragment mV;

  /**
   * Views are stored unchanged in the final fields of the same name, and _localFieldCount goes to
   * ViewDataBinding for any observable fields.
   */
  protected PAiPlanStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headRl, ImageView ivLogo, RelativeLayout rlTip, TextView tvButton1,
      TextView tvButton2, TextView tvNumDay, TextView tvTipDesc, GradientTextView tvTipTitle,
      GradientTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headRl = headRl;
    this.ivLogo = ivLogo;
    this.rlTip = rlTip;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvNumDay = tvNumDay;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the subclass decides how the stored fragment reaches the layout and when the
   * rebind happens.
   */
  public abstract void setV(@Nullable PlanNewFragment v);

  @Nullable
  public PlanNewFragment getV() {
    // Neither copies nor rebinds; callers see the last value setV stored, or null.
    return mV;
  }

  @NonNull
  public static PAiPlanStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers without a component of their own
    // can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAiPlanStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it receives the inflated hierarchy only when
    // attachToRoot is true.
    return ViewDataBinding.<PAiPlanStatusLayoutBinding>inflateInternal(inflater, R.layout.p_ai_plan_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PAiPlanStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAiPlanStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated hierarchy has no parent layout parameters and stays detached.
    return ViewDataBinding.<PAiPlanStatusLayoutBinding>inflateInternal(inflater, R.layout.p_ai_plan_status_layout, null, false, component);
  }

  public static PAiPlanStatusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PAiPlanStatusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a p_ai_plan_status_layout hierarchy.
    return (PAiPlanStatusLayoutBinding)bind(component, view, R.layout.p_ai_plan_status_layout);
  }
}
