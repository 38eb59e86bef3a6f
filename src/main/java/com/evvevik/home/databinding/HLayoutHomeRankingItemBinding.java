/*
 * Gives typed access to six views of the h_layout_home_ranking_item layout: avatar, icon and
 * ranking images plus message, name and tag text. Static methods inflate the layout or wrap an
 * existing tree. The layout declares no variables, so these public final fields are the only
 * handles the binding offers on its views.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomeRankingItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivRanking;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTag;

  /**
   * Subclasses pass the views in field order; _localFieldCount sizes the observable slots the base
   * class tracks.
   */
  protected HLayoutHomeRankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.ImageView ivIcon, android.widget.ImageView ivRanking, android.widget.TextView tvMsg, android.widget.TextView tvName, android.widget.TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.ivRanking = ivRanking;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @NonNull
  public static HLayoutHomeRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is not added
    // to it.
    return ViewDataBinding.<HLayoutHomeRankingItemBinding>inflateInternal(inflater, R.layout.h_layout_home_ranking_item, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout parameters on the root view are dropped until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeRankingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeRankingItemBinding>inflateInternal(inflater, R.layout.h_layout_home_ranking_item, null, false, component);
  }

  public static HLayoutHomeRankingItemBinding bind(@NonNull View view) {
    // Expects the root of an inflated h_layout_home_ranking_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeRankingItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HLayoutHomeRankingItemBinding)bind(component, view, R.layout.h_layout_home_ranking_item);
  }
}
