/*
 * Declares the binding for a course-select target item: a background image and a name label as
 * final fields. It has no variables, so it serves only as typed access to those two views. The
 * inflation overloads reach inflateInternal with this layout's resource id, and bind wraps an
 * existing root. The overloads without a component argument use DataBindingUtil's default
 * component.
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
 * Base for c_adapter_course_select_target.
 */
public abstract class CAdapterCourseSelectTargetBinding extends ViewDataBinding {
  /**
   * Background image of the item, exposed by id. The binding assigns it nothing.
   */
  @NonNull
  public final ImageView ivTargetBg;

  /**
   * Name label, exposed by id for the holder to fill in.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Receives the two views in the order the subclass resolves them.
   */
  protected CAdapterCourseSelectTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTargetBg, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTargetBg = ivTargetBg;
    this.tvName = tvName;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static CAdapterCourseSelectTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates c_adapter_course_select_target. Root gives layout params only unless attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static CAdapterCourseSelectTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CAdapterCourseSelectTargetBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_target, root, attachToRoot, component);
  }

  /**
   * Parentless inflation with the default component.
   */
  @NonNull
  public static CAdapterCourseSelectTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent, so the caller must add the returned root.
   */
  @NonNull
  @Deprecated
  public static CAdapterCourseSelectTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CAdapterCourseSelectTargetBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_target, null, false, component);
  }

  /**
   * Wraps an existing root using the default component.
   */
  public static CAdapterCourseSelectTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of c_adapter_course_select_target for the cast to hold.
   */
  @Deprecated
  public static CAdapterCourseSelectTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (CAdapterCourseSelectTargetBinding)bind(component, view, R.layout.c_adapter_course_select_target);
  }
}
