/*
 * Base binding for p_fragment_video_player_add_report. It exposes eight final view fields and the
 * VideoPlayerTopAndAddReportFragment set as v. The protected constructor stores the views the
 * subclass pulls out of the mapped array, so each field is fixed for the binding's life. The
 * static inflate and bind methods pass this layout id to the library, which creates the concrete
 * binding. The overloads without a component use the default one.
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
 * Binding for R.layout.p_fragment_video_player_add_report. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerAddReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPause;

  @NonNull
  public final android.widget.LinearLayout llVip;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View loopView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvBuyDevice;

  @NonNull
  public final android.widget.TextView tvDisconnect;

  @NonNull
  public final android.widget.TextView tvStr1;

  @NonNull
  public final android.widget.TextView tvStr2;

  /**
   * Written only by the subclass's setV, and read by getV and by the subclass's executeBindings.
   */
  @Bindable
  protected com.evvevik.player.VideoPlayerTopAndAddReportFragment mV;

  /**
   * Argument order must match the subclass's super call, which passes bindings[1] to bindings[8]
   * in this order. The four TextViews share one type, so swapping two of them would still compile
   * and wire the wrong view.
   */
  protected PFragmentVideoPlayerAddReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPause, android.widget.LinearLayout llVip, android.view.View loopView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvBuyDevice, android.widget.TextView tvDisconnect, android.widget.TextView tvStr1, android.widget.TextView tvStr2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPause = ivPause;
    this.llVip = llVip;
    this.loopView = loopView;
    this.recyclerView = recyclerView;
    this.tvBuyDevice = tvBuyDevice;
    this.tvDisconnect = tvDisconnect;
    this.tvStr1 = tvStr1;
    this.tvStr2 = tvStr2;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerTopAndAddReportFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerTopAndAddReportFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerAddReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerAddReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerAddReportBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_add_report, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerAddReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerAddReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return ViewDataBinding.<PFragmentVideoPlayerAddReportBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_add_report, null, false, component);
  }

  public static PFragmentVideoPlayerAddReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerAddReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is this layout's root.
    return (PFragmentVideoPlayerAddReportBinding)bind(component, view, R.layout.p_fragment_video_player_add_report);
  }
}
