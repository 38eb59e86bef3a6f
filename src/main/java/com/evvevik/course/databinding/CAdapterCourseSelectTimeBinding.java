/*
 * Declares the binding type for the c_adapter_course_select_time layout, which exposes one
 * TextView, tvTime, and no data variables. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), and the two-argument forms inflate with no parent
 * and attachToRoot false. The bind pair wraps a view that is already inflated instead of creating
 * one.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_adapter_course_select_time.
 */
public abstract class CAdapterCourseSelectTimeBinding extends ViewDataBinding {
  /**
   * Filled from bindings[1] by the implementation's constructor and never reassigned.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields tracked for change callbacks; the
   * implementation passes 0.
   */
  protected CAdapterCourseSelectTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  @NonNull
  public static CAdapterCourseSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterCourseSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false uses root only for layout params; with
    // attachToRoot true the new view is added to it.
    return ViewDataBinding.<CAdapterCourseSelectTimeBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_time, root, attachToRoot, component);
  }

  @NonNull
  public static CAdapterCourseSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterCourseSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout root's layout params are not applied until a caller adds the
    // view to a container.
    return ViewDataBinding.<CAdapterCourseSelectTimeBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_time, null, false, component);
  }

  public static CAdapterCourseSelectTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CAdapterCourseSelectTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against this layout id and casts the result to this type.
    return (CAdapterCourseSelectTimeBinding)bind(component, view, R.layout.c_adapter_course_select_time);
  }
}
