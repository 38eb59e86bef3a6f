/*
 * Gives typed access to the two views of the multi-choice filter group layout, a RecyclerView and
 * a title TextView, held in final fields set once by the constructor. The inflate overloads call
 * inflateInternal and the bind overloads call bind, always with
 * R.layout.c_view_course_filter_many. Forms without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_view_course_filter_many.
 */
public abstract class CViewCourseFilterManyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the two views that the subclass reads from the mapped view array and forwards
   * _localFieldCount to the superclass.
   */
  protected CViewCourseFilterManyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CViewCourseFilterManyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload. If attachToRoot is false, root
    // only contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterManyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CViewCourseFilterManyBinding>inflateInternal(inflater, R.layout.c_view_course_filter_many, root, attachToRoot, component);
  }

  @NonNull
  public static CViewCourseFilterManyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterManyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the inflated group is returned without a
    // parent.
    return ViewDataBinding.<CViewCourseFilterManyBinding>inflateInternal(inflater, R.layout.c_view_course_filter_many, null, false, component);
  }

  public static CViewCourseFilterManyBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CViewCourseFilterManyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_view_course_filter_many.
    return (CViewCourseFilterManyBinding)bind(component, view, R.layout.c_view_course_filter_many);
  }
}
