/*
 * Abstract binding for the m_activity_my_growth_head_item layout. It exposes eight views found by
 * id as public final fields: three ImageViews, a ProgressBar and four TextViews. The layout
 * declares no variable, so there is no setter and any content must be written to these fields
 * directly. The inflate and bind overloads all pass this layout id to ViewDataBinding, with or
 * without a parent and with the default or a given DataBindingComponent.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMyGrowthHeadItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatarMask;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvLevelMsg;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTodayPoint;

  /**
   * Parameters come in name order, not slot order, so the subclass must cast each slot to the
   * matching type, for example progressBar from slot 6.
   */
  protected MActivityMyGrowthHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivAvatarMask,
      android.widget.ImageView ivIcon,
      android.widget.ProgressBar progressBar,
      android.widget.TextView tvLevelMsg,
      android.widget.TextView tvNickName,
      android.widget.TextView tvStatus,
      android.widget.TextView tvTodayPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvLevelMsg = tvLevelMsg;
    this.tvNickName = tvNickName;
    this.tvStatus = tvStatus;
    this.tvTodayPoint = tvTodayPoint;
  }

  /**
   * Default-component overload. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static MActivityMyGrowthHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component, which the overloads above fill with the
   * default.
   */
  @NonNull
  @Deprecated
  public static MActivityMyGrowthHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthHeadItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_head_item, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller adds the returned root to a hierarchy.
   */
  @NonNull
  public static MActivityMyGrowthHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthHeadItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_head_item, null, false, component);
  }

  /**
   * Wraps an existing view from this layout; the cast relies on the layout id matching.
   */
  public static MActivityMyGrowthHeadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthHeadItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthHeadItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_head_item);
  }
}
