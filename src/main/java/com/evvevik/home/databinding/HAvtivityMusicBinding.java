/*
 * Exposes the h_avtivity_music layout as typed, final fields: an app bar with a collapsing
 * toolbar, a banner, a back button, three LinearLayout sections, four RecyclerViews, two TextViews
 * and a plain View, plus one bindable variable v of type MusicActivity. The constructor receives
 * each view from the subclass, which finds them by id, and stores it once. setV is abstract so
 * that HAvtivityMusicBindingImpl can mark the binding dirty and schedule a rebind. The static
 * inflate and bind overloads target this layout id and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class HAvtivityMusicBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.stx.xhb.androidx.XBanner banner;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * This is one of three views, together with tvHotMore and tvRecommendMore, that
   * HAvtivityMusicBindingImpl passes to vbClick along with v.
   */
  @NonNull
  public final android.widget.FrameLayout flBack;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout layoutHot;

  @NonNull
  public final android.widget.LinearLayout layoutRecommend;

  @NonNull
  public final android.widget.LinearLayout layoutSpecial;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewHot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewRecommend;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewSpecial;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTheme;

  /**
   * This view is passed to vbClick with v whenever a rebind runs with v or the whole binding
   * dirty.
   */
  @NonNull
  public final android.widget.TextView tvHotMore;

  /**
   * Like tvHotMore, this view is passed to vbClick with v on each rebind where v or everything is
   * dirty.
   */
  @NonNull
  public final android.widget.TextView tvRecommendMore;

  @NonNull
  public final android.view.View view;

  @Bindable
  protected com.evvevik.home.music.MusicActivity mV;

  /**
   * The order of these arguments must match the casts of bindings[1] to bindings[15] in the Impl
   * constructor; swapping two of them would put a view in the wrong field or fail a cast.
   */
  protected HAvtivityMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.stx.xhb.androidx.XBanner banner, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, android.widget.FrameLayout flBack, android.widget.ImageView ivBack, android.widget.LinearLayout layoutHot, android.widget.LinearLayout layoutRecommend, android.widget.LinearLayout layoutSpecial, androidx.recyclerview.widget.RecyclerView recyclerViewHot, androidx.recyclerview.widget.RecyclerView recyclerViewRecommend, androidx.recyclerview.widget.RecyclerView recyclerViewSpecial, androidx.recyclerview.widget.RecyclerView recyclerViewTheme, android.widget.TextView tvHotMore, android.widget.TextView tvRecommendMore, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.layoutHot = layoutHot;
    this.layoutRecommend = layoutRecommend;
    this.layoutSpecial = layoutSpecial;
    this.recyclerViewHot = recyclerViewHot;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.recyclerViewSpecial = recyclerViewSpecial;
    this.recyclerViewTheme = recyclerViewTheme;
    this.tvHotMore = tvHotMore;
    this.tvRecommendMore = tvRecommendMore;
    this.view = view;
  }

  /**
   * An implementation should store v and request a rebind; writing mV directly would skip the
   * rebind.
   */
  public abstract void setV(@Nullable com.evvevik.home.music.MusicActivity v);

  @Nullable
  public com.evvevik.home.music.MusicActivity getV() {
    // Returns the value setV stored most recently, or null before the first call.
    return mV;
  }

  @NonNull
  public static HAvtivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot chooses between adding the view to root and only taking root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HAvtivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HAvtivityMusicBinding>inflateInternal(inflater, R.layout.h_avtivity_music, root, attachToRoot, component);
  }

  @NonNull
  public static HAvtivityMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HAvtivityMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent, so it is detached and has no container layout params.
    return ViewDataBinding.<HAvtivityMusicBinding>inflateInternal(inflater, R.layout.h_avtivity_music, null, false, component);
  }

  public static HAvtivityMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HAvtivityMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for view belonging to h_avtivity_music.
    return (HAvtivityMusicBinding)bind(component, view, R.layout.h_avtivity_music);
  }
}
