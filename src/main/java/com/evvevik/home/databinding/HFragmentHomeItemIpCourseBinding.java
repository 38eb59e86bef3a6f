/*
 * Exposes the four views of layout h_fragment_home_item_ip_course, three image views and one text
 * view. It also offers static factories that inflate the layout or bind an existing view through
 * ViewDataBinding and return the result as this type. No bindable variables are declared, so
 * content is set on the view fields directly.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HFragmentHomeItemIpCourseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivMask;

  @NonNull
  public final android.widget.ImageView ivNew;

  @NonNull
  public final android.widget.TextView tvTheme;

  /**
   * Stores the views handed in by the concrete subclass, in field order; super runs first so the
   * base binding is set up before any field is assigned.
   */
  protected HFragmentHomeItemIpCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivMask, android.widget.ImageView ivNew, android.widget.TextView tvTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.ivNew = ivNew;
    this.tvTheme = tvTheme;
  }

  /**
   * Forwards to the deprecated overload with the default component; every inflate path uses layout
   * h_fragment_home_item_ip_course.
   */
  @NonNull
  public static HFragmentHomeItemIpCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemIpCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemIpCourseBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_ip_course, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout params that depend on a parent are dropped.
   */
  @NonNull
  public static HFragmentHomeItemIpCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemIpCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemIpCourseBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_ip_course, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from this layout rather than creating new views.
   */
  public static HFragmentHomeItemIpCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemIpCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeItemIpCourseBinding)bind(component, view, R.layout.h_fragment_home_item_ip_course);
  }
}
