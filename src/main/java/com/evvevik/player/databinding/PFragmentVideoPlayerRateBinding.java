/*
 * Exposes the inflate and bind entry points for the p_fragment_video_player_rate layout. It holds
 * no view fields and no variable, so callers reach only the root, through getRoot. The overloads
 * without a component take it from DataBindingUtil.getDefaultComponent and pass through to the
 * deprecated ones, which call inflateInternal or bind with the layout id.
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
 * Binding for R.layout.p_fragment_video_player_rate. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerRateBinding extends ViewDataBinding {
  protected PFragmentVideoPlayerRateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is the number of observables the subclass tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PFragmentVideoPlayerRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRateBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_rate, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // LayoutInflater ignores the layout_ attributes on the root when the parent is null, so the
    // caller must attach the returned root itself.
    return ViewDataBinding.<PFragmentVideoPlayerRateBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_rate, null, false, component);
  }

  public static PFragmentVideoPlayerRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout.
    return (PFragmentVideoPlayerRateBinding)bind(component, view, R.layout.p_fragment_video_player_rate);
  }
}
