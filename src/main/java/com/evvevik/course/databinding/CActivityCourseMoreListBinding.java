/*
 * Declares the typed view fields and the static factories for the course list layout, which has no
 * binding variables. inflate and bind both resolve the same layout resource and return the
 * library's binding for it, cast to this type. The non-deprecated overloads all pass the default
 * binding component on to the deprecated ones.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.evvevik.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityCourseMoreListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RecyclerView rvPlanList;

  @NonNull
  public final SmartRefreshLayout srlPlanList;

  @NonNull
  public final TabLayout tabPlan;

  @NonNull
  public final View vLine;

  /**
   * A subclass supplies the views already looked up from the layout. Each is stored in a final
   * field, so the references stay fixed for the life of the binding.
   */
  protected CActivityCourseMoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTip, RecyclerView rvPlanList, SmartRefreshLayout srlPlanList, TabLayout tabPlan,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTip = llTip;
    this.rvPlanList = rvPlanList;
    this.srlPlanList = srlPlanList;
    this.tabPlan = tabPlan;
    this.vLine = vLine;
  }

  /**
   * With attachToRoot true, the new view tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CActivityCourseMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CActivityCourseMoreListBinding)ViewDataBinding.<CActivityCourseMoreListBinding>inflateInternal(inflater, R.layout.c_activity_course_more_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the null, false overload below.
   */
  @NonNull
  public static CActivityCourseMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CActivityCourseMoreListBinding)ViewDataBinding.<CActivityCourseMoreListBinding>inflateInternal(inflater, R.layout.c_activity_course_more_list, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component.
   */
  public static CActivityCourseMoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseMoreListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to a different layout.
    return (CActivityCourseMoreListBinding)bind(component, view, R.layout.c_activity_course_more_list);
  }
}
