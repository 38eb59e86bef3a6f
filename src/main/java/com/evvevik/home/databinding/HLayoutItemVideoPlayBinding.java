/*
 * Holds typed references to the views of the h_layout_item_video_play layout and to the
 * CourseRecommendForUBean shown in it, and provides static factories that inflate or attach that
 * layout. Each inflate and bind overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component, so every path ends in the ViewDataBinding helpers
 * keyed by the same layout id. A concrete subclass fills the view fields through the protected
 * constructor and supplies setData. Callers read views from the public final fields and read the
 * last value given to setData through getData.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.CourseRecommendForUBean;
import com.evvevik.home.R;

import yd.superplayer.widget.NewAliPlayerView;

public abstract class HLayoutItemVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final NewAliPlayerView avPlayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutLevel;

  @NonNull
  public final LinearLayout layoutLiveNotice;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Last object passed to setData. It stays null until then, and the subclass reads it when it
   * applies bindings.
   */
  @Bindable
  protected CourseRecommendForUBean mData;

  /**
   * Receives views the subclass has already located and stores each one once. _localFieldCount is
   * passed on so the base class knows how many observable fields to track.
   */
  protected HLayoutItemVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewAliPlayerView avPlayer, ImageView ivCover, ImageView ivDeviceIcon,
      ConstraintLayout layoutBottom, LinearLayout layoutLevel, LinearLayout layoutLiveNotice,
      TextView tvInfo, TextView tvLiveStatus, TextView tvLiveTitle, TextView tvSubmit,
      TextView tvTag, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avPlayer = avPlayer;
    this.ivCover = ivCover;
    this.ivDeviceIcon = ivDeviceIcon;
    this.layoutBottom = layoutBottom;
    this.layoutLevel = layoutLevel;
    this.layoutLiveNotice = layoutLiveNotice;
    this.tvInfo = tvInfo;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted and
   * clears the bound texts.
   */
  public abstract void setData(@Nullable CourseRecommendForUBean data);

  @Nullable
  public CourseRecommendForUBean getData() {
    return mData;
  }

  @NonNull
  public static HLayoutItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the helper which binding to build for the inflated tree.
    return ViewDataBinding.<HLayoutItemVideoPlayBinding>inflateInternal(inflater, R.layout.h_layout_item_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and gets no parent layout
    // params.
    return ViewDataBinding.<HLayoutItemVideoPlayBinding>inflateInternal(inflater, R.layout.h_layout_item_video_play, null, false, component);
  }

  public static HLayoutItemVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutItemVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the helper returns the binding registered for this layout id when it binds
    // an existing view.
    return (HLayoutItemVideoPlayBinding)bind(component, view, R.layout.h_layout_item_video_play);
  }
}
