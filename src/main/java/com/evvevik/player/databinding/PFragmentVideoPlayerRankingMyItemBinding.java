/*
 * Exposes the five views of the ranking my-item layout, two images and three text views, as final
 * fields with no bindable variable, so callers fill them directly. The inflate and bind factories
 * all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.p_fragment_video_player_ranking_my_item. The forms without a component pass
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
 * Binding for R.layout.p_fragment_video_player_ranking_my_item. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerRankingMyItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  /**
   * ivRank and tvRank share a name stem but differ in type, so code that shows a rank must pick
   * the field matching its content.
   */
  @NonNull
  public final android.widget.ImageView ivRank;

  /**
   * tvContent, tvNickName and tvRank are all TextView, so only their field names tell them apart
   * at the call site.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvRank;

  /**
   * The views are taken in field order; ivAvatar and ivRank are both ImageView, and the three
   * TextViews share one type, so swapped arguments would still compile.
   */
  protected PFragmentVideoPlayerRankingMyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.ImageView ivRank, android.widget.TextView tvContent, android.widget.TextView tvNickName, android.widget.TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
  }

  @NonNull
  public static PFragmentVideoPlayerRankingMyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingMyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root, and the binding is returned either way.
    return ViewDataBinding.<PFragmentVideoPlayerRankingMyItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_my_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the detached form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingMyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root comes back unattached, with no parent layout params applied; the caller must add
    // it, for example to a list row container.
    return ViewDataBinding.<PFragmentVideoPlayerRankingMyItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_my_item, null, false, component);
  }

  public static PFragmentVideoPlayerRankingMyItemBinding bind(@NonNull View view) {
    // This delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingMyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the my-item layout, so the binding for it has
    // this type.
    return (PFragmentVideoPlayerRankingMyItemBinding)bind(component, view, R.layout.p_fragment_video_player_ranking_my_item);
  }
}
