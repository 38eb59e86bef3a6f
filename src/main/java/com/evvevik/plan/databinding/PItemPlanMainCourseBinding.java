/*
 * Base type for the course row inside the main plan item. It exposes two image views, a
 * RelativeLayout and three text views as public fields. The static inflate and bind methods create
 * an instance of this type from the p_item_plan_main_course layout. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take a component.
 * Those overloads delegate to ViewDataBinding with this layout's id.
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

public abstract class PItemPlanMainCourseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView historyItemIv;

  @NonNull
  public final android.widget.ImageView mIvMask;

  @NonNull
  public final android.widget.RelativeLayout rlRest;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDayTag;

  /**
   * Stores views that the subclass found by id. The field count goes straight to ViewDataBinding.
   */
  protected PItemPlanMainCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView historyItemIv, android.widget.ImageView mIvMask, android.widget.RelativeLayout rlRest, android.widget.TextView titleTv, android.widget.TextView tvContent, android.widget.TextView tvDayTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyItemIv = historyItemIv;
    this.mIvMask = mIvMask;
    this.rlRest = rlRest;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
    this.tvDayTag = tvDayTag;
  }

  @NonNull
  public static PItemPlanMainCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemPlanMainCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding resolves the concrete binding from the layout id, so the id must be this
    // type's layout.
    return ViewDataBinding.<PItemPlanMainCourseBinding>inflateInternal(inflater, R.layout.p_item_plan_main_course, root, attachToRoot, component);
  }

  @NonNull
  public static PItemPlanMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemPlanMainCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the result.
    return ViewDataBinding.<PItemPlanMainCourseBinding>inflateInternal(inflater, R.layout.p_item_plan_main_course, null, false, component);
  }

  public static PItemPlanMainCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PItemPlanMainCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a p_item_plan_main_course layout, or the cast fails.
    return (PItemPlanMainCourseBinding)bind(component, view, R.layout.p_item_plan_main_course);
  }
}
