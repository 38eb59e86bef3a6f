/*
 * Gives typed access to the theme list layout, exposing its SmartRefreshLayout srlTheme and its
 * RecyclerView rvTheme. The layout declares no variables. The static inflate methods build the
 * tree from the layout resource, with or without a parent, and bind wraps a tree that was already
 * inflated from it.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityCourseThemeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final SmartRefreshLayout srlTheme;

  /**
   * Stores the two views that the subclass found.
   */
  protected CActivityCourseThemeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTheme, SmartRefreshLayout srlTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTheme = rvTheme;
    this.srlTheme = srlTheme;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, a non-null root only
   * supplies layout parameters.
   */
  @NonNull
  public static CActivityCourseThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.c_activity_course_theme_list and hands the component on to the created
    // binding.
    return ViewDataBinding.<CActivityCourseThemeListBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_list, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityCourseThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root unattached.
    return ViewDataBinding.<CActivityCourseThemeListBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_list, null, false, component);
  }

  /**
   * Wraps a view that was already built from the theme list layout.
   */
  public static CActivityCourseThemeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseThemeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityCourseThemeListBinding)bind(component, view, R.layout.c_activity_course_theme_list);
  }
}
