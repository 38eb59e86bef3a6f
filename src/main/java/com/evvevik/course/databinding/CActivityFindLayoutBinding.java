/*
 * Exposes typed references to the find page's views and to its three nested bindings, plus static
 * entry points that produce an instance for R.layout.c_activity_find_layout. The inflate overloads
 * create the view tree fresh, optionally sized by a parent. The bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component. A concrete subclass supplies every field through the protected constructor, and the
 * fields are final, so they never change after construction.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityFindLayoutBinding extends ViewDataBinding {
  /**
   * Nested binding for an included layout. Its pending work is driven through this binding rather
   * than on its own.
   */
  @NonNull
  public final CIncludeAceLayoutBinding includeAce;

  @NonNull
  public final CActivityFindLiveBinding includeLive;

  @NonNull
  public final CActivityFindCourseBinding includeMode;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RecyclerView rvTarget;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAllCourse;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The concrete
   * subclass passes 3, one for each nested binding.
   */
  protected CActivityFindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CIncludeAceLayoutBinding includeAce, CActivityFindLiveBinding includeLive,
      CActivityFindCourseBinding includeMode, SmartRefreshLayout refreshLayout, RecyclerView rvTag,
      RecyclerView rvTarget, RecyclerView rvTime, NestedScrollView scrollView,
      TextView tvAllCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAce = includeAce;
    this.includeLive = includeLive;
    this.includeMode = includeMode;
    this.refreshLayout = refreshLayout;
    this.rvTag = rvTag;
    this.rvTarget = rvTarget;
    this.rvTime = rvTime;
    this.scrollView = scrollView;
    this.tvAllCourse = tvAllCourse;
  }

  @NonNull
  public static CActivityFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type. When
    // attachToRoot is false, root only supplies layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<CActivityFindLayoutBinding>inflateInternal(inflater, R.layout.c_activity_find_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<CActivityFindLayoutBinding>inflateInternal(inflater, R.layout.c_activity_find_layout, null, false, component);
  }

  public static CActivityFindLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityFindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already-inflated view of this layout. The cast assumes the view
    // really came from c_activity_find_layout.
    return (CActivityFindLayoutBinding)bind(component, view, R.layout.c_activity_find_layout);
  }
}
