/*
 * Abstract binding type for the course rank list row. It exposes six final view fields, found by
 * id in the subclass, and has no variables, so whoever uses it fills the views directly. The
 * static inflate and bind methods use the default DataBindingComponent with
 * R.layout.p_layout_item_course_rank_list.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.player.R;

/**
 * One row of the challenge rank list: avatar, rank badge or number, name and time over a row background. No variables.
 */
public abstract class PLayoutItemCourseRankListBinding extends ViewDataBinding {
  /**
   * Typed as the library CircleImageView, so the subclass cast needs that view type at this id in
   * the layout.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final android.widget.RelativeLayout rlBg;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The argument order matches the subclass slots 1 to 6: avatar, rank image, background, name,
   * rank text and time.
   */
  protected PLayoutItemCourseRankListBinding(Object _bindingComponent, View _root, int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView ivAvatar, android.widget.ImageView ivRank, android.widget.RelativeLayout rlBg, android.widget.TextView tvName, android.widget.TextView tvRank, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.rlBg = rlBg;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTime = tvTime;
  }

  @NonNull
  public static PLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A RecyclerView rejects item views that already have a parent, so list adapters need
    // attachToRoot false here.
    return ViewDataBinding.<PLayoutItemCourseRankListBinding>inflateInternal(inflater, R.layout.p_layout_item_course_rank_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PLayoutItemCourseRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PLayoutItemCourseRankListBinding>inflateInternal(inflater, R.layout.p_layout_item_course_rank_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PLayoutItemCourseRankListBinding bind(@NonNull View view) {
    // view has to be the root of a p_layout_item_course_rank_list inflation for the cast to hold.
    return (PLayoutItemCourseRankListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.p_layout_item_course_rank_list);
  }
}
