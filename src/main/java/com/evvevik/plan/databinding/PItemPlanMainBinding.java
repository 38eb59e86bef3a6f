/*
 * Base type for the main plan item layout. It exposes the layout's progress bar, a RecyclerView
 * and four text views as final public fields. The static inflate and bind methods turn
 * p_item_plan_main into an instance of this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those overloads hand the layout id to ViewDataBinding, which builds the concrete subclass.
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

public abstract class PItemPlanMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItemCourse;

  @NonNull
  public final android.widget.TextView tvManagePlan;

  @NonNull
  public final android.widget.TextView tvPlanAllDay;

  @NonNull
  public final android.widget.TextView tvPlanCurrentDay;

  @NonNull
  public final android.widget.TextView tvPlanTitle;

  /**
   * The view arguments come from the subclass's id lookup, and their order must match the
   * parameter list.
   */
  protected PItemPlanMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView rvItemCourse, android.widget.TextView tvManagePlan, android.widget.TextView tvPlanAllDay, android.widget.TextView tvPlanCurrentDay, android.widget.TextView tvPlanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvItemCourse = rvItemCourse;
    this.tvManagePlan = tvManagePlan;
    this.tvPlanAllDay = tvPlanAllDay;
    this.tvPlanCurrentDay = tvPlanCurrentDay;
    this.tvPlanTitle = tvPlanTitle;
  }

  @NonNull
  public static PItemPlanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. A null root with attachToRoot false gives a detached
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemPlanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding type to create for this layout.
    return ViewDataBinding.<PItemPlanMainBinding>inflateInternal(inflater, R.layout.p_item_plan_main, root, attachToRoot, component);
  }

  @NonNull
  public static PItemPlanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemPlanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and does not attach, so the caller places the returned root itself.
    return ViewDataBinding.<PItemPlanMainBinding>inflateInternal(inflater, R.layout.p_item_plan_main, null, false, component);
  }

  public static PItemPlanMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PItemPlanMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of a p_item_plan_main layout; otherwise the cast to
    // this type cannot succeed.
    return (PItemPlanMainBinding)bind(component, view, R.layout.p_item_plan_main);
  }
}
