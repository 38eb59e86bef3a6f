/*
 * Holds the six id-mapped views of c_layout_item_course_rank_list: a CircleImageView, an
 * ImageView, a RelativeLayout and three TextViews. It offers static factories that inflate the
 * layout or wrap an existing root. Every path reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The concrete subclass locates each view and
 * passes it to the protected constructor. The layout has no variables, so all row content is
 * written by callers directly into these fields.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_layout_item_course_rank_list.
 */
public abstract class CLayoutItemCourseRankListBinding extends ViewDataBinding {
  /**
   * Declared with the fully qualified CircleImageView type from the de.hdodenhof circleimageview
   * library, so that library must be on the classpath for this class to compile.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes views already located in the inflated tree, in the order ivAvatar, ivRank, rlBg, tvName,
   * tvRank, tvTime. The final fields keep these references for the binding's whole life.
   */
  protected CLayoutItemCourseRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView ivAvatar, ImageView ivRank, RelativeLayout rlBg, TextView tvName, TextView tvRank, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTime = tvTime;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(). With attachToRoot false, the parent only supplies
   * layout parameters, and the caller is responsible for adding the view.
   */
  @NonNull
  public static CLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches inflateInternal as given, while the non-deprecated overloads supply
    // the default one.
    return ViewDataBinding.<CLayoutItemCourseRankListBinding>inflateInternal(inflater, R.layout.c_layout_item_course_rank_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root take effect only after
   * the view joins a container.
   */
  @NonNull
  public static CLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemCourseRankListBinding>inflateInternal(inflater, R.layout.c_layout_item_course_rank_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated c_layout_item_course_rank_list, because the result is
   * cast to this type.
   */
  public static CLayoutItemCourseRankListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemCourseRankListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutItemCourseRankListBinding)bind(component, view, R.layout.c_layout_item_course_rank_list);
  }
}
