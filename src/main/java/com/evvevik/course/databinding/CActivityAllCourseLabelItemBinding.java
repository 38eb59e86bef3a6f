/*
 * Declares the view handles and the category variable for the course label item layout, plus
 * static factories that inflate c_activity_all_course_label_item or attach to an existing view of
 * it. Every inflate overload reaches ViewDataBinding.inflateInternal and every bind overload
 * reaches ViewDataBinding.bind, so each returns the binding for that layout. setBean is left to a
 * subclass, and getBean returns the stored mBean.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.bean.AllCourseLabelBean;

public abstract class CActivityAllCourseLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  /**
   * The category this item shows; it stays null until setBean stores one.
   */
  @Bindable
  protected AllCourseLabelBean.CourseCategory mBean;

  protected CActivityAllCourseLabelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, FrameLayout layoutContent, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
  }

  public abstract void setBean(@Nullable AllCourseLabelBean.CourseCategory bean);

  @Nullable
  public AllCourseLabelBean.CourseCategory getBean() {
    return mBean;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static CActivityAllCourseLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityAllCourseLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityAllCourseLabelItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_label_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params.
   */
  @NonNull
  public static CActivityAllCourseLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityAllCourseLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CActivityAllCourseLabelItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_label_item, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the result is cast to this binding type.
   */
  public static CActivityAllCourseLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityAllCourseLabelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityAllCourseLabelItemBinding)bind(component, view, R.layout.c_activity_all_course_label_item);
  }
}
