/*
 * Declares typed handles to the views of the all-course list item layout, the single row variable
 * mBean, and the static factories that create or attach a binding for that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.c_activity_all_course_item, and
 * every bind overload ends in ViewDataBinding.bind with that same layout id. Either way the caller
 * gets the binding for this layout. Row data goes in through setBean, which a subclass implements,
 * and getBean only reads back what mBean last held.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.bean.AllCourseListBean;

public abstract class CActivityAllCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainNumber;

  @NonNull
  public final TextView tvVip;

  /**
   * May be null; setBean writes it, and each binding pass reads it once.
   */
  @Bindable
  protected AllCourseListBean.AllCourseBean mBean;

  /**
   * The views arrive already found in the inflated hierarchy and are stored once, never
   * reassigned; _localFieldCount is the number of observable fields the subclass watches.
   */
  protected CActivityAllCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivDeviceIcon, ConstraintLayout layoutRoot, TextView tvLabel,
      TextView tvTitle, TextView tvTrainNumber, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivDeviceIcon = ivDeviceIcon;
    this.layoutRoot = layoutRoot;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.tvTrainNumber = tvTrainNumber;
    this.tvVip = tvVip;
  }

  public abstract void setBean(@Nullable AllCourseListBean.AllCourseBean bean);

  @Nullable
  public AllCourseListBean.AllCourseBean getBean() {
    return mBean;
  }

  /**
   * Uses whatever component DataBindingUtil.setDefaultComponent installed, which may be null, and
   * otherwise behaves exactly like the four-argument form.
   */
  @NonNull
  public static CActivityAllCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the returned
   * view itself.
   */
  @NonNull
  @Deprecated
  public static CActivityAllCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityAllCourseItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_item, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static CActivityAllCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityAllCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CActivityAllCourseItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated c_activity_all_course_item layout, because the
   * two-argument form casts the result to this binding type.
   */
  public static CActivityAllCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityAllCourseItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityAllCourseItemBinding)bind(component, view, R.layout.c_activity_all_course_item);
  }
}
