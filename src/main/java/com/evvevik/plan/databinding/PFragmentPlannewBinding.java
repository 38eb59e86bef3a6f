/*
 * Abstract binding for the p_fragment_plannew layout. It holds a SmartRefreshLayout and five
 * included sections, each exposed as its own binding, with the PlanNewFragment as its only
 * variable. Static inflate and bind methods produce it. PFragmentPlannewBindingImpl wires the
 * included bindings to it so that invalidation, lifecycle and pending-binding checks reach them.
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

public abstract class PFragmentPlannewBinding extends ViewDataBinding {
  /**
   * These are bindings of the included sections, not views, so their views are reached through
   * their own fields or getRoot(). Each is assigned once in the constructor.
   */
  @NonNull
  public final com.evvevik.plan.databinding.PPalnBannerLayoutBinding adBanner;

  @NonNull
  public final com.evvevik.plan.databinding.PPlanDrinkLayoutBinding drinkLayout;

  /**
   * The refresh container, looked up by id.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout mSmartReFreshlayout;

  @NonNull
  public final com.evvevik.plan.databinding.PPlanSportDataNewBinding sportData;

  @NonNull
  public final com.evvevik.plan.databinding.PTodayPlanBinding todayPlan;

  @NonNull
  public final com.evvevik.plan.databinding.PPlanTopLayoutBinding topLayout;

  /**
   * The last value passed to setV, or null until then.
   */
  @Bindable
  protected com.evvevik.plan.PlanNewFragment mV;

  protected PFragmentPlannewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evvevik.plan.databinding.PPalnBannerLayoutBinding adBanner, com.evvevik.plan.databinding.PPlanDrinkLayoutBinding drinkLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout mSmartReFreshlayout, com.evvevik.plan.databinding.PPlanSportDataNewBinding sportData, com.evvevik.plan.databinding.PTodayPlanBinding todayPlan, com.evvevik.plan.databinding.PPlanTopLayoutBinding topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.drinkLayout = drinkLayout;
    this.mSmartReFreshlayout = mSmartReFreshlayout;
    this.sportData = sportData;
    this.todayPlan = todayPlan;
    this.topLayout = topLayout;
  }

  /**
   * The subclass stores the fragment and schedules a rebind. That pass only flushes the included
   * bindings, since no expression in this class reads v.
   */
  public abstract void setV(@Nullable com.evvevik.plan.PlanNewFragment v);

  @Nullable
  public com.evvevik.plan.PlanNewFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentPlannewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentPlannewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating also builds the included bindings, because the subclass constructor casts them out
    // of the same bindings array.
    return ViewDataBinding.<PFragmentPlannewBinding>inflateInternal(inflater, R.layout.p_fragment_plannew, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentPlannewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentPlannewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<PFragmentPlannewBinding>inflateInternal(inflater, R.layout.p_fragment_plannew, null, false, component);
  }

  public static PFragmentPlannewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentPlannewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding looked up or created for a view inflated from p_fragment_plannew.
    return (PFragmentPlannewBinding)bind(component, view, R.layout.p_fragment_plannew);
  }
}
