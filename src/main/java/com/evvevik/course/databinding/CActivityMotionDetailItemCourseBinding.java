/*
 * Typed view holder for the c_activity_motion_detail_item_course layout: it exposes a cover image,
 * two text views and a view named vOval, and holds one bindable MotionDetailBean. The inflate
 * overloads create the layout and the bind overloads wrap an existing view. The short forms
 * forward to the long ones with DataBindingUtil's default component.
 * CActivityMotionDetailItemCourseBindingImpl supplies the views and setBean.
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
import com.evvevik.course.bean.MotionDetailBean;

public abstract class CActivityMotionDetailItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOval;

  /**
   * Only the subclass's setBean writes this field, and getBean returns it unchanged, so it is null
   * until a bean is set.
   */
  @Bindable
  protected MotionDetailBean mBean;

  /**
   * The views arrive already cast by the subclass in this parameter order, which the subclass's
   * array casts must follow.
   */
  protected CActivityMotionDetailItemCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvMsg, TextView tvTitle, View vOval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.vOval = vOval;
  }

  /**
   * The implementation only stores the bean and schedules no rebind, so calling this changes no
   * view.
   */
  public abstract void setBean(@Nullable MotionDetailBean bean);

  @Nullable
  public MotionDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static CActivityMotionDetailItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout and returns the binding for its root. With attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<CActivityMotionDetailItemCourseBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_course, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityMotionDetailItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so layout params that depend on a parent are
    // not applied.
    return ViewDataBinding.<CActivityMotionDetailItemCourseBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_course, null, false, component);
  }

  public static CActivityMotionDetailItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMotionDetailItemCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view already inflated from this item layout, then narrows the
    // ViewDataBinding result with a cast.
    return (CActivityMotionDetailItemCourseBinding)bind(component, view, R.layout.c_activity_motion_detail_item_course);
  }
}
