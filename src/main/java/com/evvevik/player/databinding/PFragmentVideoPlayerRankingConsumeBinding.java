/*
 * Gives typed access to the p_fragment_video_player_ranking_consume layout: a RecyclerView, a
 * content container, a LinearLayout row, and the binding of an included
 * p_fragment_video_player_ranking_my_item layout. It also holds one bindable variable of type
 * VideoPlayerRankingConsumeFragment. The static inflate and bind factories all resolve through the
 * library with this layout id. The implementing class fills the fields and provides setV.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerRankingConsumeFragment;

public abstract class PFragmentVideoPlayerRankingConsumeBinding extends ViewDataBinding {
  /**
   * Holds a nested binding object rather than a view. The included layout's views are reached
   * through it, and it is invalidated and executed together with this binding.
   */
  @NonNull
  public final PFragmentVideoPlayerRankingMyItemBinding includedMyRank;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMyRank;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected VideoPlayerRankingConsumeFragment mV;

  /**
   * _localFieldCount counts observed objects; the implementing class passes 1, which stands for
   * the included binding.
   */
  protected PFragmentVideoPlayerRankingConsumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PFragmentVideoPlayerRankingMyItemBinding includedMyRank,
      ConstraintLayout layoutContent, LinearLayout layoutMyRank, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedMyRank = includedMyRank;
    this.layoutContent = layoutContent;
    this.layoutMyRank = layoutMyRank;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass so that storing v also flags the change and requests a rebind.
   */
  public abstract void setV(@Nullable VideoPlayerRankingConsumeFragment v);

  @Nullable
  public VideoPlayerRankingConsumeFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerRankingConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater, attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<PFragmentVideoPlayerRankingConsumeBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_consume, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingConsumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingConsumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved.
    return ViewDataBinding.<PFragmentVideoPlayerRankingConsumeBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_consume, null, false, component);
  }

  public static PFragmentVideoPlayerRankingConsumeBinding bind(@NonNull View view) {
    // The view must come from p_fragment_video_player_ranking_consume, because that layout id
    // selects the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingConsumeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PFragmentVideoPlayerRankingConsumeBinding)bind(component, view, R.layout.p_fragment_video_player_ranking_consume);
  }
}
