/*
 * Exposes the course filter panel's views (a root FrameLayout, a RecyclerView and reset and submit
 * text views) and holds one bindable variable, a CourseFilterView, in mV. setV is left to the
 * subclass, which records the value and schedules a rebind, while getV only reads the field. The
 * inflate and bind overloads all resolve to R.layout.c_view_course_filter and use the default
 * component when none is given.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_view_course_filter.
 */
public abstract class CViewCourseFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Written only through setV. The Bindable mark is what lets notifyPropertyChanged with BR.v
   * reach listeners of this property.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.views.CourseFilterView mV;

  /**
   * The subclass stores v here, raises its dirty bit and requests a rebind so that the views pick
   * up the new value.
   */
  public abstract void setV(@Nullable com.evvevik.course.views.CourseFilterView v);

  @Nullable
  public com.evvevik.course.views.CourseFilterView getV() {
    // Returns whatever setV last stored, or null before any call.
    return mV;
  }

  /**
   * Stores the four views that the subclass takes from the mapped view array. mV stays null until
   * setV runs.
   */
  protected CViewCourseFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutRoot, RecyclerView recyclerView, TextView tvReset, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvReset = tvReset;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static CViewCourseFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form. With attachToRoot false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CViewCourseFilterBinding>inflateInternal(inflater, R.layout.c_view_course_filter, root, attachToRoot, component);
  }

  @NonNull
  public static CViewCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the panel's root is returned detached.
    return ViewDataBinding.<CViewCourseFilterBinding>inflateInternal(inflater, R.layout.c_view_course_filter, null, false, component);
  }

  public static CViewCourseFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CViewCourseFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_view_course_filter.
    return (CViewCourseFilterBinding)bind(component, view, R.layout.c_view_course_filter);
  }
}
