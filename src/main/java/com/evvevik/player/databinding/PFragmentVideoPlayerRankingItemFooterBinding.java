/*
 * Gives the ranking footer layout a binding with no view fields and no variables, so callers reach
 * its views only through getRoot() of ViewDataBinding. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with
 * R.layout.p_fragment_video_player_ranking_item_footer. The forms without a component supply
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
 * Binding for R.layout.p_fragment_video_player_ranking_item_footer. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerRankingItemFooterBinding extends ViewDataBinding {
  /**
   * No view arguments follow the local field count, because this binding exposes no named views.
   */
  protected PFragmentVideoPlayerRankingItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the footer is added to root, and the binding is returned rather than
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemFooterBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the detached inflate below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the root unattached until the caller adds it.
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemFooterBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item_footer, null, false, component);
  }

  public static PFragmentVideoPlayerRankingItemFooterBinding bind(@NonNull View view) {
    // This delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the footer layout.
    return (PFragmentVideoPlayerRankingItemFooterBinding)bind(component, view, R.layout.p_fragment_video_player_ranking_item_footer);
  }
}
