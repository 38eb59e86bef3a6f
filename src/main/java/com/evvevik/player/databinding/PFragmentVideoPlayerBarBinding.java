/*
 * Base binding for p_fragment_video_player_bar, holding the BarView and the VideoPlayerBarFragment
 * set as v. Its static inflate and bind overloads all reach the library with this layout id. The
 * versions without a component supply the default one, which may be null.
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
 * Binding for R.layout.p_fragment_video_player_bar. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerBarBinding extends ViewDataBinding {
  /**
   * Non-null and final, set once from the subclass's mapped slot 1.
   */
  @NonNull
  public final com.evvevik.player.views.BarView barView;

  /**
   * Null until setV is called; getV just returns it.
   */
  @Bindable
  protected com.evvevik.player.VideoPlayerBarFragment mV;

  /**
   * _localFieldCount is the number of observed fields the base class tracks, and the subclass
   * passes 0.
   */
  protected PFragmentVideoPlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evvevik.player.views.BarView barView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerBarFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerBarFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<PFragmentVideoPlayerBarBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerBarBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_bar, null, false, component);
  }

  public static PFragmentVideoPlayerBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds or creates for the view, so the view must be this
    // layout's root.
    return (PFragmentVideoPlayerBarBinding)bind(component, view, R.layout.p_fragment_video_player_bar);
  }
}
