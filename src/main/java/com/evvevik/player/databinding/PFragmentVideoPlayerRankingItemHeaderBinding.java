/*
 * Gives the ranking header layout a binding with no view fields and no variables; callers reach
 * its views only through getRoot() of ViewDataBinding. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with
 * R.layout.p_fragment_video_player_ranking_item_header. The forms without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.p_fragment_video_player_ranking_item_header. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerRankingItemHeaderBinding extends ViewDataBinding {
  /**
   * Only the local field count is passed, since no named views are exposed.
   */
  protected PFragmentVideoPlayerRankingItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the header is added to root, but the binding itself is what is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemHeaderBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the detached form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the root unattached; the caller adds it to a parent.
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemHeaderBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item_header, null, false, component);
  }

  public static PFragmentVideoPlayerRankingItemHeaderBinding bind(@NonNull View view) {
    // This delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the header layout.
    return (PFragmentVideoPlayerRankingItemHeaderBinding)bind(component, view, R.layout.p_fragment_video_player_ranking_item_header);
  }
}
