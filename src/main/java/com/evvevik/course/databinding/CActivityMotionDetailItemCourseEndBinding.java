/*
 * Binds the c_activity_motion_detail_item_course_end layout and exposes its cover image and two
 * text views as typed fields. Callers get an instance from the inflate or bind factories, which
 * pass this layout's id to ViewDataBinding. The class itself holds only the view references, set
 * once in its constructor.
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

/**
 * Base for c_activity_motion_detail_item_course_end.
 */
public abstract class CActivityMotionDetailItemCourseEndBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the subclass has already located; the fields are final, so each reference stays
   * fixed for the life of the binding.
   */
  protected CActivityMotionDetailItemCourseEndBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the app-wide default component; attachToRoot keeps LayoutInflater's meaning and adds the
   * inflated root to root when true.
   */
  @NonNull
  public static CActivityMotionDetailItemCourseEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component; every other inflate reaches one of the two overloads that
   * take a component.
   */
  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemCourseEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityMotionDetailItemCourseEndBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_course_end, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached and its root
   * layout params are not resolved against any container.
   */
  @NonNull
  public static CActivityMotionDetailItemCourseEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemCourseEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CActivityMotionDetailItemCourseEndBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_course_end, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view comes from this layout.
   */
  public static CActivityMotionDetailItemCourseEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMotionDetailItemCourseEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (CActivityMotionDetailItemCourseEndBinding)bind(component, view, R.layout.c_activity_motion_detail_item_course_end);
  }
}
