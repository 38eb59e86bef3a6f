/*
 * Typed view holder for p_activity_video_player. It exposes a back image, a cover image, a content
 * frame and an AliPlayerView, plus one bindable variable of type VideoPlayerActivity. The abstract
 * setV leaves dirty tracking to the concrete subclass, while getV simply returns the stored mV.
 * All four inflate overloads and both bind overloads go through ViewDataBinding with
 * R.layout.p_activity_video_player, so every instance uses that same layout id.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerActivity;
import com.evvevik.player.views.AliPlayerView;

public abstract class PActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final AliPlayerView videoPlayer;

  /**
   * Stays null until a subclass's setV assigns it; getV returns this field directly.
   */
  @Bindable
  protected VideoPlayerActivity mV;

  /**
   * The four views are passed in once by the subclass and kept in final fields, so they stay the
   * same for the life of the binding.
   */
  protected PActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCover, FrameLayout layoutContent, AliPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.videoPlayer = videoPlayer;
  }

  public abstract void setV(@Nullable VideoPlayerActivity v);

  @Nullable
  public VideoPlayerActivity getV() {
    return mV;
  }

  @NonNull
  public static PActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same one the single-argument inflate uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.p_activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static PActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached until a
    // caller adds it.
    return ViewDataBinding.<PActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.p_activity_video_player, null, false, component);
  }

  public static PActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only when that view was inflated from
    // p_activity_video_player.
    return (PActivityVideoPlayerBinding)bind(component, view, R.layout.p_activity_video_player);
  }
}
