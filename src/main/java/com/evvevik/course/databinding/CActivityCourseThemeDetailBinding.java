/*
 * Gives typed access to the course theme detail screen's views. These cover an app bar with a
 * collapsing toolbar, cover and gray overlay images, back and share buttons, two description
 * texts, and a RecyclerView inside a SmartRefreshLayout. The static inflate and bind methods
 * return an instance with all of these fields set. The layout's one variable, v, holds a
 * CourseThemeDetailActivity that the subclass's bindings read. setV is abstract: the subclass
 * stores v and marks the binding for a rebind.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.course.R;
import com.evvevik.course.course.CourseThemeDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityCourseThemeDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCenterGray;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopGray;

  @NonNull
  public final RecyclerView rvTheme;

  @NonNull
  public final SmartRefreshLayout srlTheme;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescCover;

  /**
   * Holds the layout variable v. The Bindable mark gives it the BR.v id that setVariable and
   * notifyPropertyChanged use. It stays null until setV is called.
   */
  @Bindable
  protected CourseThemeDetailActivity mV;

  /**
   * Stores the eleven views that the subclass found. Every field is final, so the set of views
   * stays fixed for the life of the binding.
   */
  protected CActivityCourseThemeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collaps,
      ImageView ivBack, ImageView ivCenterGray, ImageView ivCover, ImageView ivShare,
      ImageView ivTopGray, RecyclerView rvTheme, SmartRefreshLayout srlTheme, TextView tvDesc,
      TextView tvDescCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collaps = collaps;
    this.ivBack = ivBack;
    this.ivCenterGray = ivCenterGray;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.ivTopGray = ivTopGray;
    this.rvTheme = rvTheme;
    this.srlTheme = srlTheme;
    this.tvDesc = tvDesc;
    this.tvDescCover = tvDescCover;
  }

  /**
   * Each implementation decides what storing a new v triggers; this type only supplies the getter.
   */
  public abstract void setV(@Nullable CourseThemeDetailActivity v);

  /**
   * Returns the last value passed to setV, or null before any call.
   */
  @Nullable
  public CourseThemeDetailActivity getV() {
    return mV;
  }

  /**
   * Passes on the default binding component. With attachToRoot true, the tree is added to root
   * immediately.
   */
  @NonNull
  public static CActivityCourseThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.c_activity_course_theme_detail and hands the component on to the created
    // binding.
    return ViewDataBinding.<CActivityCourseThemeDetailBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityCourseThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<CActivityCourseThemeDetailBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_detail, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from the theme detail layout.
   */
  public static CActivityCourseThemeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseThemeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityCourseThemeDetailBinding)bind(component, view, R.layout.c_activity_course_theme_detail);
  }
}
