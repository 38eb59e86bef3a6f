/*
 * Declares the typed view holder for the h_activity_music_special_more layout. It exposes eight
 * views as final fields: the app bar, the collapsing toolbar, the back, cover and share images,
 * the list, the refresh container and the recommend title. It also holds one bindable
 * MusicSpecialMoreActivity v. The inflate and bind factories route the layout id through
 * ViewDataBinding, which builds the concrete subclass. setV is abstract so that subclass can mark
 * the change and rebind.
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

public abstract class HActivityMusicSpecialMoreBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvRecommendTitle;

  /**
   * Starts null because the constructor never sets it. getV returns this field as it stands, and
   * the subclass passes it along with ivShare when it rebinds.
   */
  @Bindable
  protected com.evvevik.home.music.MusicSpecialMoreActivity mV;

  /**
   * The view arguments must keep this order, because the subclass passes them positionally from
   * its slot array.
   */
  protected HActivityMusicSpecialMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, android.widget.ImageView ivBack, android.widget.ImageView ivCover, android.widget.ImageView ivShare, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  public abstract void setV(@Nullable com.evvevik.home.music.MusicSpecialMoreActivity v);

  @Nullable
  public com.evvevik.home.music.MusicSpecialMoreActivity getV() {
    return mV;
  }

  /**
   * Passing root lets its layout params apply, and attachToRoot true also adds the inflated view
   * to root.
   */
  @NonNull
  public static HActivityMusicSpecialMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicSpecialMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicSpecialMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_special_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the LayoutInflater drops the XML layout params of the layout's
   * root element.
   */
  @NonNull
  public static HActivityMusicSpecialMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicSpecialMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicSpecialMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_special_more, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout, and casts the result to this binding type.
   */
  public static HActivityMusicSpecialMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicSpecialMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicSpecialMoreBinding)bind(component, view, R.layout.h_activity_music_special_more);
  }
}
