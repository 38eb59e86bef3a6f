/*
 * Gives typed access to one row of c_fragment_motion_course_item_item: a cover image and title and
 * message texts. It also holds a MotionRecommendBean variable mBean. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.c_fragment_motion_course_item_item, and
 * both bind overloads reach ViewDataBinding.bind. The subclass returned there implements setBean.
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
import com.evvevik.course.bean.MotionRecommendBean;

public abstract class CFragmentMotionCourseItemItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setBean runs; getBean returns the last value set.
   */
  @Bindable
  protected MotionRecommendBean mBean;

  /**
   * Stores the three views passed in by the subclass. They do not change for the lifetime of the
   * binding.
   */
  protected CFragmentMotionCourseItemItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the subclass, which decides when the bean reaches the views.
   */
  public abstract void setBean(@Nullable MotionRecommendBean bean);

  @Nullable
  public MotionRecommendBean getBean() {
    return mBean;
  }

  @NonNull
  public static CFragmentMotionCourseItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionCourseItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For RecyclerView rows, pass the parent as root with attachToRoot false, so the row gets
    // correct layout params without being attached here.
    return ViewDataBinding.<CFragmentMotionCourseItemItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_course_item_item, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentMotionCourseItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionCourseItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no layout params from a container.
    return ViewDataBinding.<CFragmentMotionCourseItemItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_course_item_item, null, false, component);
  }

  public static CFragmentMotionCourseItemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentMotionCourseItemItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only when view is the root of a c_fragment_motion_course_item_item layout;
    // otherwise the cast fails.
    return (CFragmentMotionCourseItemItemBinding)bind(component, view, R.layout.c_fragment_motion_course_item_item);
  }
}
