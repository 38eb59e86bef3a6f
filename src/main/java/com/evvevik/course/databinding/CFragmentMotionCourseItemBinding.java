/*
 * Gives typed access to one list section of c_fragment_motion_course_item: a title row, title and
 * message texts, and a nested RecyclerView. It also holds a String mArrowColor that the layout
 * binds to an arrow image. Inflate overloads go through ViewDataBinding.inflateInternal with
 * R.layout.c_fragment_motion_course_item, and bind overloads through ViewDataBinding.bind. The
 * subclass returned there implements setArrowColor.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

public abstract class CFragmentMotionCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * The colour value bound to the arrow image. The subclass passes it unchanged to vbSetColor,
   * including when it is null.
   */
  @Bindable
  protected String mArrowColor;

  /**
   * The subclass passes the four id-bearing views in this order. The arrow image gets no field
   * here.
   */
  protected CFragmentMotionCourseItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTitle, RecyclerView recyclerView, TextView tvMsg,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Marks the colour dirty and schedules a rebind in the subclass; the image updates on the next
   * pass.
   */
  public abstract void setArrowColor(@Nullable String arrowColor);

  @Nullable
  public String getArrowColor() {
    return mArrowColor;
  }

  @NonNull
  public static CFragmentMotionCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params. This suits RecyclerView adapters,
    // which attach item views themselves.
    return ViewDataBinding.<CFragmentMotionCourseItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_course_item, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentMotionCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<CFragmentMotionCourseItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_course_item, null, false, component);
  }

  public static CFragmentMotionCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentMotionCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of c_fragment_motion_course_item.
    return (CFragmentMotionCourseItemBinding)bind(component, view, R.layout.c_fragment_motion_course_item);
  }
}
