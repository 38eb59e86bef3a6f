/*
 * Holds typed references to the views of the p_fragment_video_player_ranking layout and one
 * bindable variable of type VideoPlayerRankingFragment. It also offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, so the library decides which
 * concrete subclass is returned. That subclass fills the view fields through the protected
 * constructor and implements setV, which stores the value that getV reads back.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerRankingFragment;

public abstract class PFragmentVideoPlayerRankingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ImageView tvExchange;

  @NonNull
  public final ImageView tvHandle;

  @NonNull
  public final ImageView tvHandleExpand;

  @NonNull
  public final TextView tvPeople;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only the subclass writes this field; callers go through setV and getV.
   */
  @Bindable
  protected VideoPlayerRankingFragment mV;

  /**
   * Receives the views already located by the subclass, in the order the fields are declared.
   * _localFieldCount tells the base class how many observed objects to track.
   */
  protected PFragmentVideoPlayerRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, FrameLayout flContent, ImageView ivTitle,
      ImageView ivTop, ConstraintLayout layoutContent, RelativeLayout layoutTitle,
      ImageView tvExchange, ImageView tvHandle, ImageView tvHandleExpand, TextView tvPeople,
      TextView tvRank, TextView tvRankTitle, TextView tvTotalNum, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.flContent = flContent;
    this.ivTitle = ivTitle;
    this.ivTop = ivTop;
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.tvExchange = tvExchange;
    this.tvHandle = tvHandle;
    this.tvHandleExpand = tvHandleExpand;
    this.tvPeople = tvPeople;
    this.tvRank = tvRank;
    this.tvRankTitle = tvRankTitle;
    this.tvTotalNum = tvTotalNum;
    this.viewpager = viewpager;
  }

  /**
   * Abstract so the implementing class can mark its dirty flag and schedule a rebind as well as
   * storing the value.
   */
  public abstract void setV(@Nullable VideoPlayerRankingFragment v);

  @Nullable
  public VideoPlayerRankingFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil. root and attachToRoot go straight through
    // to the inflater, which ignores attachToRoot when root is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not resolved against a container, and the view
    // comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking, null, false, component);
  }

  public static PFragmentVideoPlayerRankingBinding bind(@NonNull View view) {
    // The view must have been inflated from p_fragment_video_player_ranking, since that layout id
    // selects the binding class the library builds for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PFragmentVideoPlayerRankingBinding)bind(component, view, R.layout.p_fragment_video_player_ranking);
  }
}
