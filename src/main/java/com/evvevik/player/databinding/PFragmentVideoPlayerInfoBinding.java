/*
 * Declares the typed view holder for the player info layout: twenty-two public view references and
 * one bindable fragment slot. The subclass constructor receives the resolved views and stores each
 * once in a final field, so every reference stays fixed for the life of the binding. Static
 * inflate overloads create the tree from p_fragment_video_player_info, optionally under a parent,
 * and the bind overloads wrap a tree that already exists. The overloads without a component
 * argument forward the default component from DataBindingUtil.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerInfoFragment;
import com.evvevik.player.views.AliPlayerView;
import com.evvevik.player.views.CustomViewPager;
import com.evvevik.player.views.DashBoard;

public abstract class PFragmentVideoPlayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final DashBoard dashBoard;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final ImageView ivMusicList;

  @NonNull
  public final ImageView ivMusicPlay;

  @NonNull
  public final ImageView ivStageFire;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LottieAnimationView lavMeritRate;

  @NonNull
  public final ConstraintLayout layoutHeaderTools;

  @NonNull
  public final ConstraintLayout layoutMeritRate;

  @NonNull
  public final LinearLayout layoutMusic;

  /**
   * The layout's own root. The concrete binding passes slot 0 here and keeps no separate root
   * field.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final AliPlayerView musicPlayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChildTime;

  @NonNull
  public final TextView tvFireCount;

  @NonNull
  public final TextView tvMeritAdd;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Holds the hosting fragment. The concrete setV stores it here and getV reads it back; it is
   * null until set.
   */
  @Bindable
  protected VideoPlayerInfoFragment mV;

  /**
   * Parameters follow the alphabetical order of the fields. Many adjacent ImageView and TextView
   * parameters share a type, so a subclass that swaps two of them would still compile but would
   * expose the wrong views.
   */
  protected PFragmentVideoPlayerInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashBoard dashBoard, ImageView ivBottomShadow, ImageView ivHelp,
      ImageView ivMusicIcon, ImageView ivMusicList, ImageView ivMusicPlay, ImageView ivStageFire,
      ImageView ivTopBg, LottieAnimationView lavMeritRate, ConstraintLayout layoutHeaderTools,
      ConstraintLayout layoutMeritRate, LinearLayout layoutMusic, FrameLayout layoutRoot,
      AliPlayerView musicPlayer, ProgressBar progressBar, RecyclerView recyclerView,
      TextView tvChildTime, TextView tvFireCount, TextView tvMeritAdd, TextView tvMusicTitle,
      TextView tvPercent, CustomViewPager viewPager) {
    // The base class is set up before any field is assigned. The third argument is the count of
    // observable fields; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dashBoard = dashBoard;
    this.ivBottomShadow = ivBottomShadow;
    this.ivHelp = ivHelp;
    this.ivMusicIcon = ivMusicIcon;
    this.ivMusicList = ivMusicList;
    this.ivMusicPlay = ivMusicPlay;
    this.ivStageFire = ivStageFire;
    this.ivTopBg = ivTopBg;
    this.lavMeritRate = lavMeritRate;
    this.layoutHeaderTools = layoutHeaderTools;
    this.layoutMeritRate = layoutMeritRate;
    this.layoutMusic = layoutMusic;
    this.layoutRoot = layoutRoot;
    this.musicPlayer = musicPlayer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvChildTime = tvChildTime;
    this.tvFireCount = tvFireCount;
    this.tvMeritAdd = tvMeritAdd;
    this.tvMusicTitle = tvMusicTitle;
    this.tvPercent = tvPercent;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the concrete binding can mark the change dirty and schedule a rebind.
   */
  public abstract void setV(@Nullable VideoPlayerInfoFragment v);

  @Nullable
  public VideoPlayerInfoFragment getV() {
    return mV;
  }

  /**
   * Inflates under root so layout parameters apply, and attaches the result only when attachToRoot
   * is true.
   */
  @NonNull
  public static PFragmentVideoPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the info layout resource and returns its generated binding typed as
    // this class.
    return ViewDataBinding.<PFragmentVideoPlayerInfoBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean layout parameters from a container are not applied at inflation
    // time.
    return ViewDataBinding.<PFragmentVideoPlayerInfoBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static PFragmentVideoPlayerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the info layout id and casts it to this type.
    return (PFragmentVideoPlayerInfoBinding)bind(component, view, R.layout.p_fragment_video_player_info);
  }
}
