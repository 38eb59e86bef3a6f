/*
 * Declares the binding for the c_view_course_last_search_item layout, holding its one TextView and
 * the static inflate and bind entry points. Overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads that take one. Those hand the layout id to
 * ViewDataBinding, which builds the binding matched to that layout.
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
 * Base for c_view_course_last_search_item.
 */
public abstract class CViewCourseLastSearchItemBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor; the concrete binding supplies the view it mapped for the
   * tvContent id.
   */
  @NonNull
  public final TextView tvContent;

  protected CViewCourseLastSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static CViewCourseLastSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false still lets root supply layout parameters without
    // adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseLastSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CViewCourseLastSearchItemBinding>inflateInternal(inflater, R.layout.c_view_course_last_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static CViewCourseLastSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CViewCourseLastSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root has no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<CViewCourseLastSearchItemBinding>inflateInternal(inflater, R.layout.c_view_course_last_search_item, null, false, component);
  }

  public static CViewCourseLastSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CViewCourseLastSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout, because its id selects which binding the
    // lookup returns.
    return (CViewCourseLastSearchItemBinding)bind(component, view, R.layout.c_view_course_last_search_item);
  }
}
