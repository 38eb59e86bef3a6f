/*
 * Gives typed access to the find-course layout: a RecyclerView rvCourseMode and the text views
 * tvCourseMode, tvMore and tvTitle. The layout declares no variables. The static inflate methods
 * create the view tree from its layout resource, and bind wraps a tree already inflated from it.
 * Each returns an instance whose four fields are set by the constructor.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

public abstract class CActivityFindCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourseMode;

  @NonNull
  public final TextView tvCourseMode;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views that the subclass found. The local field count goes to ViewDataBinding
   * as the number of observable fields the binding watches.
   */
  protected CActivityFindCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCourseMode, TextView tvCourseMode, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourseMode = rvCourseMode;
    this.tvCourseMode = tvCourseMode;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes on the default binding component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static CActivityFindCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityFindCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityFindCourseBinding>inflateInternal(inflater, R.layout.c_activity_find_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to attach the returned root.
   */
  @NonNull
  public static CActivityFindCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityFindCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CActivityFindCourseBinding>inflateInternal(inflater, R.layout.c_activity_find_course, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the find-course layout.
   */
  public static CActivityFindCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityFindCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityFindCourseBinding)bind(component, view, R.layout.c_activity_find_course);
  }
}
