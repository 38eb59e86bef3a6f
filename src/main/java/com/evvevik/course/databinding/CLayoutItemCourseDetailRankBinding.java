/*
 * Holds references to the seven id-mapped views of c_layout_item_course_detail_rank, three
 * ImageViews followed by four TextViews. It offers static factories that inflate the layout or
 * wrap an existing root. Every path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The concrete subclass finds the views and
 * hands them to the protected constructor in a fixed order. The layout has no variables, so
 * callers fill the views by hand, for example from a ranking entry when the row is shown.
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
 * Base for c_layout_item_course_detail_rank.
 */
public abstract class CLayoutItemCourseDetailRankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatarBox;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvFireNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTop;

  /**
   * Takes the views in the order ivAvatarBox, ivHead, ivTop, tvFireNum, tvName, tvPercent, tvTop,
   * which matches the slot order the subclass reads. The subclass passes 0 for _localFieldCount
   * because nothing is observed.
   */
  protected CLayoutItemCourseDetailRankBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatarBox, ImageView ivHead, ImageView ivTop, TextView tvFireNum, TextView tvName, TextView tvPercent, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatarBox = ivAvatarBox;
    this.ivHead = ivHead;
    this.ivTop = ivTop;
    this.tvFireNum = tvFireNum;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
    this.tvTop = tvTop;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(). With attachToRoot false, the parent only provides
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static CLayoutItemCourseDetailRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseDetailRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches inflateInternal untouched; the non-deprecated overloads pass the
    // default component instead.
    return ViewDataBinding.<CLayoutItemCourseDetailRankBinding>inflateInternal(inflater, R.layout.c_layout_item_course_detail_rank, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the root are not resolved until the view is
   * placed in a container.
   */
  @NonNull
  public static CLayoutItemCourseDetailRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseDetailRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemCourseDetailRankBinding>inflateInternal(inflater, R.layout.c_layout_item_course_detail_rank, null, false, component);
  }

  /**
   * Requires the root of an inflated c_layout_item_course_detail_rank, because the result is cast
   * to this type.
   */
  public static CLayoutItemCourseDetailRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemCourseDetailRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutItemCourseDetailRankBinding)bind(component, view, R.layout.c_layout_item_course_detail_rank);
  }
}
