/*
 * Exposes the two text views of the live-disconnect layout and the bindable V. The inflate and
 * bind factories all resolve to ViewDataBinding.inflateInternal or bind on
 * R.layout.p_fragment_video_player_live_disconnect. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. Setting V is left to the
 * subclass through the abstract setV; getV only reads it back.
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
 * Binding for R.layout.p_fragment_video_player_live_disconnect. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerLiveDisconnectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvError;

  /**
   * tvRetry is the view that the subclass passes to vbClick together with V; tvError is only
   * exposed.
   */
  @NonNull
  public final android.widget.TextView tvRetry;

  @Bindable
  protected com.evvevik.player.VideoPlayerLiveDisconnectFragment mV;

  /**
   * The subclass passes bindings[2] as tvError and bindings[1] as tvRetry, so this parameter order
   * must match those slots.
   */
  protected PFragmentVideoPlayerLiveDisconnectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvError, android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvError = tvError;
    this.tvRetry = tvRetry;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerLiveDisconnectFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerLiveDisconnectFragment getV() {
    // Null until setV is first called.
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerLiveDisconnectBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_live_disconnect, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerLiveDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back detached, and the caller must add it to a parent.
    return ViewDataBinding.<PFragmentVideoPlayerLiveDisconnectBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_live_disconnect, null, false, component);
  }

  public static PFragmentVideoPlayerLiveDisconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerLiveDisconnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of the live-disconnect layout.
    return (PFragmentVideoPlayerLiveDisconnectBinding)bind(component, view, R.layout.p_fragment_video_player_live_disconnect);
  }
}
