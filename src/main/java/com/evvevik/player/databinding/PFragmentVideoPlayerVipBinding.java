/*
 * Gives typed access to the VIP prompt layout's five views and its one variable, v. That variable
 * is a CommonShowVipFragment, which the Impl hands to the back and open views as their click
 * target. The fields are final and set once by the subclass constructor. setV is abstract so the
 * Impl can flag and schedule a rebind, while getV only reads mV. The static inflate and bind
 * overloads supply the layout id and the default component to ViewDataBinding.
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
 * Binding for R.layout.p_fragment_video_player_vip. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerVipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as the player's LinerContainer, so the view in the layout must be that class or the
   * Impl's cast fails.
   */
  @NonNull
  public final com.evvevik.player.views.LinerContainer linearContainer;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVipDayPrice;

  /**
   * Null until setV runs, and a new value reaches the views only after the next pass.
   */
  @Bindable
  protected com.evvevik.player.views.CommonShowVipFragment mV;

  /**
   * Parameters follow the field names alphabetically. So tvOpen, from slot 2, comes before
   * tvTitle, from slot 4.
   */
  protected PFragmentVideoPlayerVipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.evvevik.player.views.LinerContainer linearContainer, android.widget.TextView tvOpen, android.widget.TextView tvTitle, android.widget.TextView tvVipDayPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.linearContainer = linearContainer;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.tvVipDayPrice = tvVipDayPrice;
  }

  public abstract void setV(@Nullable com.evvevik.player.views.CommonShowVipFragment v);

  @Nullable
  public com.evvevik.player.views.CommonShowVipFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates p_fragment_video_player_vip and returns its binding typed as this class.
    return ViewDataBinding.<PFragmentVideoPlayerVipBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_vip, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerVipBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_vip, null, false, component);
  }

  public static PFragmentVideoPlayerVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from this layout for the cast to hold.
    return (PFragmentVideoPlayerVipBinding)bind(component, view, R.layout.p_fragment_video_player_vip);
  }
}
