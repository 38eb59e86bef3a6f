/*
 * Gives typed access to the four id-mapped views of c_layout_item_course_coach_info: ivCoachHead,
 * tvAttention, tvCoachDesc and tvCoachName. It also offers static ways to inflate that layout or
 * wrap an already inflated root. Each path passes this layout's resource id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass then supplies the
 * located views through the protected constructor. The layout declares no variables, so all
 * content is set by callers directly on these view fields.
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
 * Base for c_layout_item_course_coach_info.
 */
public abstract class CLayoutItemCourseCoachInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoachHead;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCoachDesc;

  @NonNull
  public final TextView tvCoachName;

  /**
   * Receives views already found in the inflated tree; they are kept in final fields, so one
   * binding always refers to the same views. The subclass passes 0 for _localFieldCount, since
   * nothing is observed.
   */
  protected CLayoutItemCourseCoachInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCoachHead, TextView tvAttention, TextView tvCoachDesc, TextView tvCoachName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoachHead = ivCoachHead;
    this.tvAttention = tvAttention;
    this.tvCoachDesc = tvCoachDesc;
    this.tvCoachName = tvCoachName;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent(). When attachToRoot is false, the parent only
   * contributes layout parameters.
   */
  @NonNull
  public static CLayoutItemCourseCoachInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseCoachInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged; the non-deprecated overloads pass the default
    // component.
    return ViewDataBinding.<CLayoutItemCourseCoachInfoBinding>inflateInternal(inflater, R.layout.c_layout_item_course_coach_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root take effect only once the
   * view is added to a container.
   */
  @NonNull
  public static CLayoutItemCourseCoachInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseCoachInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemCourseCoachInfoBinding>inflateInternal(inflater, R.layout.c_layout_item_course_coach_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated c_layout_item_course_coach_info; otherwise the cast
   * below does not hold.
   */
  public static CLayoutItemCourseCoachInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemCourseCoachInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutItemCourseCoachInfoBinding)bind(component, view, R.layout.c_layout_item_course_coach_info);
  }
}
