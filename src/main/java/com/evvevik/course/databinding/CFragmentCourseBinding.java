/*
 * Gives typed access to the views of the c_fragment_course layout and holds the CourseFragment
 * variable mV that the layout binds against. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.c_fragment_course, and every bind overload ends in
 * ViewDataBinding.bind. Either path returns a subclass such as CFragmentCourseBindingImpl, which
 * implements setV and the binding pass. The ten view fields are assigned once in the constructor
 * and stay fixed, so callers can keep them for as long as they keep the binding.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.course.R;
import com.evvevik.course.course.CourseFragment;
import com.evvevik.course.views.CourseFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CFragmentCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CourseFilterView courseFilterView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final RecyclerView recyclerViewCourse;

  @NonNull
  public final RecyclerView recyclerViewFitter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * Read by getV and by the subclass during its binding pass. It stays null until setV is called,
   * and a null value still reaches the subclass's view helpers.
   */
  @Bindable
  protected CourseFragment mV;

  /**
   * The subclass locates the views and passes them in this exact parameter order. _localFieldCount
   * is the number of observable fields the binding watches; CFragmentCourseBindingImpl passes 0.
   */
  protected CFragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      CourseFilterView courseFilterView, ImageView ivMenu, ConstraintLayout layoutContent,
      LinearLayout layoutFilter, RecyclerView recyclerViewCourse, RecyclerView recyclerViewFitter,
      SmartRefreshLayout refreshLayout, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.courseFilterView = courseFilterView;
    this.ivMenu = ivMenu;
    this.layoutContent = layoutContent;
    this.layoutFilter = layoutFilter;
    this.recyclerViewCourse = recyclerViewCourse;
    this.recyclerViewFitter = recyclerViewFitter;
    this.refreshLayout = refreshLayout;
    this.tvSearch = tvSearch;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. The views see the new
   * value only when the next binding pass runs, not when this method returns.
   */
  public abstract void setV(@Nullable CourseFragment v);

  @Nullable
  public CourseFragment getV() {
    return mV;
  }

  @NonNull
  public static CFragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params. The caller must then add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<CFragmentCourseBinding>inflateInternal(inflater, R.layout.c_fragment_course, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new view has no parent layout
    // params until it is added somewhere.
    return ViewDataBinding.<CFragmentCourseBinding>inflateInternal(inflater, R.layout.c_fragment_course, null, false, component);
  }

  public static CFragmentCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an inflated c_fragment_course layout, because the
    // binding class is chosen from the layout id.
    return (CFragmentCourseBinding)bind(component, view, R.layout.c_fragment_course);
  }
}
