/*
 * Gives typed access to the p_fragment_video_player_ranking_item layout: image views for the
 * avatar and the rank, and text views for the nickname, rank and content. It also holds one
 * bindable variable of type RankingBean.RankBO. The static inflate and bind factories resolve
 * through the library with this layout id. The implementing class assigns the eight view fields
 * and provides setBean, and getBean returns whatever was last stored.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.bean.RankingBean;

public abstract class PFragmentVideoPlayerRankingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivAvatarBox;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRank;

  /**
   * Written by the subclass's setBean and returned as is by getBean.
   */
  @Bindable
  protected RankingBean.RankBO mBean;

  /**
   * Views arrive in the order the fields are declared; the implementing class passes 0 local
   * fields because it tracks no observed object.
   */
  protected PFragmentVideoPlayerRankingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivAvatarBg, ImageView ivAvatarBox,
      ImageView ivRank, ImageView ivRankBg, TextView tvContent, TextView tvNickName,
      TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivAvatarBox = ivAvatarBox;
    this.ivRank = ivRank;
    this.ivRankBg = ivRankBg;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
  }

  /**
   * Abstract here so the subclass decides what else happens when a bean is stored.
   */
  public abstract void setBean(@Nullable RankingBean.RankBO bean);

  @Nullable
  public RankingBean.RankBO getBean() {
    return mBean;
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false makes LayoutInflater generate the root's layout
    // params for that parent while leaving the view unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root view are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerRankingItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_ranking_item, null, false, component);
  }

  public static PFragmentVideoPlayerRankingItemBinding bind(@NonNull View view) {
    // Works on a view inflated from p_fragment_video_player_ranking_item, because that layout id
    // picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerRankingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PFragmentVideoPlayerRankingItemBinding)bind(component, view, R.layout.p_fragment_video_player_ranking_item);
  }
}
