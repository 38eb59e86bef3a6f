/*
 * Typed handles for the m_activity_medal_wall layout: nine views, among them four ImageViews, a
 * RecyclerView, a NestedScrollView and a VBTitleBar, plus one bindable variable of type
 * MedalWallActivity. The inflate and bind overloads all end in ViewDataBinding's inflateInternal
 * or bind with that layout id, using DataBindingUtil's default component when none is passed. A
 * subclass supplies setV, and the constructor receives the views that subclass has already found.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMedalWallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatarMask;

  @NonNull
  public final android.widget.ImageView ivQr;

  @NonNull
  public final android.widget.ImageView ivWatermark;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final com.v.base.VBTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvMedal;

  @NonNull
  public final android.widget.TextView tvNickName;

  @Bindable
  protected com.evvevik.me.MedalWallActivity mV;

  /**
   * MActivityMedalWallBindingImpl passes 0 for _localFieldCount, so no observable field is
   * tracked.
   */
  protected MActivityMedalWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivAvatarMask,
      android.widget.ImageView ivQr,
      android.widget.ImageView ivWatermark,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.core.widget.NestedScrollView scrollView,
      com.v.base.VBTitleBar titleBar,
      android.widget.TextView tvMedal,
      android.widget.TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivQr = ivQr;
    this.ivWatermark = ivWatermark;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvMedal = tvMedal;
    this.tvNickName = tvNickName;
  }

  /**
   * Abstract so the subclass can store the value, set its dirty bit and request a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.me.MedalWallActivity v);

  @Nullable
  public com.evvevik.me.MedalWallActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalWallBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root belongs to no hierarchy until the
    // caller attaches it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<MActivityMedalWallBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall, null, false, component);
  }

  public static MActivityMedalWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMedalWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from m_activity_medal_wall, the layout id
    // handed to bind.
    return (MActivityMedalWallBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_medal_wall);
  }
}
