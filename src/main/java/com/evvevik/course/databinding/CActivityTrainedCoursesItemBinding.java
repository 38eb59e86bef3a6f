/*
 * Gives typed access to the two images and three text views of the c_activity_trained_courses_item
 * layout. It holds a bindable TrainedCoursesBean.Record rather than an activity, and a subclass
 * supplies setBean to apply that record to the views. Callers inflate or bind one instance per
 * item view, then call setBean with that item's record. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.evvevik.course.bean.TrainedCoursesBean;

public abstract class CActivityTrainedCoursesItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The record currently shown; getBean returns it unchanged, and it is null before setBean is
   * called.
   */
  @Bindable
  protected TrainedCoursesBean.Record mBean;

  /**
   * The subclass passes the five views already located; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected CActivityTrainedCoursesItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeviceIcon, ImageView ivIcon, TextView tvMsg,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Each item view has its own binding, so calling this on one instance does not affect other
   * items.
   */
  public abstract void setBean(@Nullable TrainedCoursesBean.Record bean);

  @Nullable
  public TrainedCoursesBean.Record getBean() {
    return mBean;
  }

  @NonNull
  public static CActivityTrainedCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the item view; with true,
    // the view is also added to root.
    return ViewDataBinding.<CActivityTrainedCoursesItemBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses_item, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityTrainedCoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates an item view with no parent and no attachment.
    return ViewDataBinding.<CActivityTrainedCoursesItemBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses_item, null, false, component);
  }

  public static CActivityTrainedCoursesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityTrainedCoursesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of c_activity_trained_courses_item; the base result is cast to
    // this type.
    return (CActivityTrainedCoursesItemBinding)bind(component, view, R.layout.c_activity_trained_courses_item);
  }
}
