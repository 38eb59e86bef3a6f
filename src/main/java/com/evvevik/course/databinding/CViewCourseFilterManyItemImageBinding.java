/*
 * Gives typed access to the image filter option layout's views: an avatar image, a background
 * image behind it and a content TextView, stored as final fields by the constructor. Every inflate
 * and bind overload resolves to R.layout.c_view_course_filter_many_item_image. The overloads that
 * omit the component fall back to DataBindingUtil.getDefaultComponent().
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

import com.evvevik.course.R;

/**
 * Base for c_view_course_filter_many_item_image.
 */
public abstract class CViewCourseFilterManyItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the three views that the subclass looks up in its mapped view array. _localFieldCount
   * is passed through to the superclass.
   */
  protected CViewCourseFilterManyItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivAvatarBg, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.tvContent = tvContent;
  }

  @NonNull
  public static CViewCourseFilterManyItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root gives layout parameters
    // only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterManyItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation always uses c_view_course_filter_many_item_image, so the returned object is tied
    // to that layout.
    return ViewDataBinding.<CViewCourseFilterManyItemImageBinding>inflateInternal(inflater, R.layout.c_view_course_filter_many_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static CViewCourseFilterManyItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterManyItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, since root is null and attachToRoot is false.
    return ViewDataBinding.<CViewCourseFilterManyItemImageBinding>inflateInternal(inflater, R.layout.c_view_course_filter_many_item_image, null, false, component);
  }

  public static CViewCourseFilterManyItemImageBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CViewCourseFilterManyItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from c_view_course_filter_many_item_image.
    return (CViewCourseFilterManyItemImageBinding)bind(component, view, R.layout.c_view_course_filter_many_item_image);
  }
}
