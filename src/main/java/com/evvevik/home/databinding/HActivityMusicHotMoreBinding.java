/*
 * Typed holder for the h_activity_music_hot_more layout: an app bar with a collapsing toolbar,
 * back and cover images, and a RecyclerView, plus one bindable variable v of type
 * MusicHotMoreActivity. The static inflate and bind methods pass this layout id to
 * ViewDataBinding, which builds the concrete subclass. The constructor only stores the views it is
 * given.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.home.R;
import com.evvevik.home.music.MusicHotMoreActivity;

public abstract class HActivityMusicHotMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set through setV; getV returns it, or null before the first set.
   */
  @Bindable
  protected MusicHotMoreActivity mV;

  /**
   * The views arrive already found in the inflated tree and are stored as final fields, so they
   * are never replaced.
   */
  protected HActivityMusicHotMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, ImageView ivBack,
      ImageView ivCover, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public MusicHotMoreActivity getV() {
    return mV;
  }

  /**
   * The subclass marks v dirty and schedules a rebind; the views update later, not during this
   * call.
   */
  public abstract void setV(@Nullable MusicHotMoreActivity v);

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  public static HActivityMusicHotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HActivityMusicHotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to h_activity_music_hot_more whatever component is passed.
    return ViewDataBinding.<HActivityMusicHotMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_hot_more, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityMusicHotMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view comes back unattached.
   */
  @Deprecated
  @NonNull
  public static HActivityMusicHotMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicHotMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_hot_more, null, false, component);
  }

  public static HActivityMusicHotMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of an inflated h_activity_music_hot_more, because that layout id
   * is what bind is given.
   */
  @Deprecated
  public static HActivityMusicHotMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicHotMoreBinding)bind(component, view, R.layout.h_activity_music_hot_more);
  }
}
