/*
 * Declares the typed view fields and static factories for the course search layout, together with
 * its one bound variable, the search activity kept in mV. A subclass must implement setV, while
 * getV reads the field straight back. The inflate and bind overloads all resolve the same layout
 * resource, and those without a component argument use the default binding component.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.CourseSearchActivity;
import com.evvevik.course.R;
import com.evvevik.course.views.CourseFilterView;

public abstract class CActivityCourseSearchBinding extends ViewDataBinding {
  @NonNull
  public final CourseFilterView courseFilterView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final NestedScrollView nsvLastSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSearch;

  /**
   * Marked bindable so that changes reported under BR.v reach property listeners. It is protected
   * so the implementing subclass can write it in setV.
   */
  @Bindable
  protected CourseSearchActivity mV;

  /**
   * Views arrive already looked up from the layout and are fixed in final fields. Their order here
   * must match the order the subclass passes them in.
   */
  protected CActivityCourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CourseFilterView courseFilterView, AppCompatEditText etSearch, FrameLayout flLeft,
      ImageView ivClear, ImageView ivLeft, LinearLayout layoutSearch, NestedScrollView nsvLastSearch,
      RecyclerView recyclerview, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseFilterView = courseFilterView;
    this.etSearch = etSearch;
    this.flLeft = flLeft;
    this.ivClear = ivClear;
    this.ivLeft = ivLeft;
    this.layoutSearch = layoutSearch;
    this.nsvLastSearch = nsvLastSearch;
    this.recyclerview = recyclerview;
    this.tvSearch = tvSearch;
  }

  /**
   * Left abstract so the concrete binding can raise its own dirty flag and request a rebind
   * whenever the activity changes.
   */
  public abstract void setV(@Nullable CourseSearchActivity v);

  @Nullable
  public CourseSearchActivity getV() {
    return mV;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is not added to
   * it.
   */
  @NonNull
  public static CActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CActivityCourseSearchBinding)ViewDataBinding.<CActivityCourseSearchBinding>inflateInternal(inflater, R.layout.c_activity_course_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the null, false overload.
   */
  @NonNull
  public static CActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CActivityCourseSearchBinding)ViewDataBinding.<CActivityCourseSearchBinding>inflateInternal(inflater, R.layout.c_activity_course_search, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static CActivityCourseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to another layout.
    return (CActivityCourseSearchBinding)bind(component, view, R.layout.c_activity_course_search);
  }
}
