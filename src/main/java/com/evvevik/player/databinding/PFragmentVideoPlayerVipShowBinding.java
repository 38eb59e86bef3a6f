/*
 * Exposes a single FrameLayout, mFl, from the p_fragment_video_player_vip_show layout, with no
 * variable to set. The inflate overloads without a component fetch DataBindingUtil's default and
 * forward to the deprecated ones, which call inflateInternal with the layout id. bind works the
 * same way on an existing view.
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
 * Binding for R.layout.p_fragment_video_player_vip_show. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerVipShowBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor; no binding pass touches it.
   */
  @NonNull
  public final android.widget.FrameLayout mFl;

  /**
   * Receives the FrameLayout that the Impl cast from slot 1.
   */
  protected PFragmentVideoPlayerVipShowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout mFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFl = mFl;
  }

  @NonNull
  public static PFragmentVideoPlayerVipShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the parent; with false, the parent is
    // used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerVipShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerVipShowBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_vip_show, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerVipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerVipShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerVipShowBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_vip_show, null, false, component);
  }

  public static PFragmentVideoPlayerVipShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerVipShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for the view under this layout's id.
    return (PFragmentVideoPlayerVipShowBinding)bind(component, view, R.layout.p_fragment_video_player_vip_show);
  }
}
