/*
 * Base binding for p_fragment_video_player_barrage. It holds ten final view fields and the
 * VideoPlayerBarrageFragment set as v. The subclass reads the views from the mapped array and
 * passes them in constructor order. The static inflate and bind overloads resolve this layout
 * through the library, filling in the default component when none is given.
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
 * Binding for R.layout.p_fragment_video_player_barrage. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerBarrageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEnter;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatarBg;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final android.widget.LinearLayout llEdit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Declared as MyTextSwitcher, so the view mapped to that slot must be of that type or the
   * subclass's cast fails.
   */
  @NonNull
  public final com.evvevik.player.views.MyTextSwitcher tvBarrage;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvSendBarrage;

  @NonNull
  public final android.widget.TextView tvUnreadNum;

  /**
   * Holds the fragment last passed to setV, and is null before that.
   */
  @Bindable
  protected com.evvevik.player.VideoPlayerBarrageFragment mV;

  /**
   * Parameters follow field order, not slot order: the subclass passes slots 4, 5, 6, 7, 1, 8, 9,
   * 10, 2, 3 in that order. Any change to either side must keep the two lists aligned. Three
   * parameters share the ImageView type and three the TextView type, so a swap among them still
   * compiles.
   */
  protected PFragmentVideoPlayerBarrageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clEnter, android.widget.ImageView ivAvatar, android.widget.ImageView ivAvatarBg, android.widget.ImageView ivVip, android.widget.LinearLayout llEdit, androidx.recyclerview.widget.RecyclerView recyclerView, com.evvevik.player.views.MyTextSwitcher tvBarrage, android.widget.TextView tvNickName, android.widget.TextView tvSendBarrage, android.widget.TextView tvUnreadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEnter = clEnter;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivVip = ivVip;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.tvBarrage = tvBarrage;
    this.tvNickName = tvNickName;
    this.tvSendBarrage = tvSendBarrage;
    this.tvUnreadNum = tvUnreadNum;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerBarrageFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerBarrageFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerBarrageBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_barrage, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<PFragmentVideoPlayerBarrageBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_barrage, null, false, component);
  }

  public static PFragmentVideoPlayerBarrageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerBarrageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (PFragmentVideoPlayerBarrageBinding)bind(component, view, R.layout.p_fragment_video_player_barrage);
  }
}
