/*
 * Gives typed access to c_layout_course_last_search_header: the ivClear ImageView and the
 * recyclerView RecyclerView, assigned once in the constructor. No bindable variable is declared,
 * so any handling of these views is done by callers through the fields. inflate creates the layout
 * from its resource id, and bind wraps views already inflated from it. Overloads without a
 * component forward DataBindingUtil's default component to the deprecated ones.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_layout_course_last_search_header.
 */
public abstract class CLayoutCourseLastSearchHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes ivClear then recyclerView, matching its bindings-array slots 1 and 2.
   */
  protected CLayoutCourseLastSearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClear, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClear = ivClear;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CLayoutCourseLastSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the views join root, and when false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutCourseLastSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by resource id and returns the binding for the new root, cast to
    // this type.
    return ViewDataBinding.<CLayoutCourseLastSearchHeaderBinding>inflateInternal(inflater, R.layout.c_layout_course_last_search_header, root, attachToRoot, component);
  }

  @NonNull
  public static CLayoutCourseLastSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutCourseLastSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached.
    return ViewDataBinding.<CLayoutCourseLastSearchHeaderBinding>inflateInternal(inflater, R.layout.c_layout_course_last_search_header, null, false, component);
  }

  public static CLayoutCourseLastSearchHeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutCourseLastSearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_layout_course_last_search_header.
    return (CLayoutCourseLastSearchHeaderBinding)bind(component, view, R.layout.c_layout_course_last_search_header);
  }
}
