/*
 * Holds typed references to the two id-mapped views of the c_layout_course_search_result_header
 * layout, a LinearLayout and a RecyclerView. It also offers static factories that either inflate
 * that layout or wrap a root that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. The
 * concrete subclass fills the view fields through the protected constructor. The layout declares
 * no variables, so callers only read the view fields once the binding exists.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_layout_course_search_result_header.
 */
public abstract class CLayoutCourseSearchResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerViewFitter;

  /**
   * Subclasses pass views they have already found in the inflated tree, and the final fields keep
   * those same view objects for the binding's whole life. _localFieldCount is the number of
   * observed fields, which the subclass passes as 0.
   */
  protected CLayoutCourseSearchResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty, RecyclerView recyclerViewFitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.recyclerViewFitter = recyclerViewFitter;
  }

  /**
   * Supplies the library's default binding component. With attachToRoot false, the parent only
   * provides layout parameters and the caller adds the root view itself.
   */
  @NonNull
  public static CLayoutCourseSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutCourseSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CLayoutCourseSearchResultHeaderBinding>inflateInternal(inflater, R.layout.c_layout_course_search_result_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root are not applied until the
   * view is added to a parent.
   */
  @NonNull
  public static CLayoutCourseSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutCourseSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutCourseSearchResultHeaderBinding>inflateInternal(inflater, R.layout.c_layout_course_search_result_header, null, false, component);
  }

  /**
   * The view must be the root of an inflated c_layout_course_search_result_header for the cast in
   * the overload below to hold.
   */
  public static CLayoutCourseSearchResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutCourseSearchResultHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutCourseSearchResultHeaderBinding)bind(component, view, R.layout.c_layout_course_search_result_header);
  }
}
