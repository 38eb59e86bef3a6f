/*
 * Declares the typed view holder for the p_today_plan layout, with final fields for the two
 * included sub-layout bindings, the title text, the empty-state view, the list and a divider view.
 * The subclass constructor passes each of these in once, and none is ever replaced. Every static
 * inflate and bind method goes through ViewDataBinding, which builds the concrete subclass for
 * R.layout.p_today_plan, so callers never construct it themselves.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.plan.R;

public abstract class PTodayPlanBinding extends ViewDataBinding {
  @NonNull
  public final PAiPlanStatusLayoutBinding aiLayoutStatus;

  @NonNull
  public final PAdapterDietBinding dietLayout;

  @NonNull
  public final TextView pTodayPlanTitle;

  @NonNull
  public final View planEmpty;

  @NonNull
  public final RecyclerView todayPlanRv;

  @NonNull
  public final View vLine;

  /**
   * The subclass supplies each view already looked up in the inflated tree; _localFieldCount tells
   * the base class how many observed child slots to reserve.
   */
  protected PTodayPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PAiPlanStatusLayoutBinding aiLayoutStatus, PAdapterDietBinding dietLayout,
      TextView pTodayPlanTitle, View planEmpty, RecyclerView todayPlanRv, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiLayoutStatus = aiLayoutStatus;
    this.dietLayout = dietLayout;
    this.pTodayPlanTitle = pTodayPlanTitle;
    this.planEmpty = planEmpty;
    this.todayPlanRv = todayPlanRv;
    this.vLine = vLine;
  }

  @NonNull
  public static PTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result matches inflating through
    // DataBindingUtil directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PTodayPlanBinding>inflateInternal(inflater, R.layout.p_today_plan, root, attachToRoot, component);
  }

  @NonNull
  public static PTodayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PTodayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PTodayPlanBinding>inflateInternal(inflater, R.layout.p_today_plan, null, false, component);
  }

  public static PTodayPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PTodayPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when that view came from p_today_plan.
    return (PTodayPlanBinding)bind(component, view, R.layout.p_today_plan);
  }
}
