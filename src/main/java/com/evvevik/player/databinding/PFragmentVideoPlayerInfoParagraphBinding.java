/*
 * Exposes the views of the paragraph layout as final fields, along with the bindable V value. The
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.p_fragment_video_player_info_paragraph. Forms without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one. Subclasses fill the
 * view fields through the protected constructor and must implement setV. getV only reads mV back.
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
 * Binding for R.layout.p_fragment_video_player_info_paragraph. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerInfoParagraphBinding extends ViewDataBinding {
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartStageOrigin;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chartStageRealTime;

  @NonNull
  public final android.widget.LinearLayout flFire;

  /**
   * isLateinit is typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final android.view.View isLateinit;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvChildTitle;

  /**
   * tvSkip is the only field the subclass also touches in executeBindings, where it is passed to
   * vbClick with V.
   */
  @NonNull
  public final android.widget.TextView tvSkip;

  @Bindable
  protected com.evvevik.player.VideoPlayerInfoParagraphFragment mV;

  /**
   * Each view is stored as given; the subclass passes them in this order, with tvSkip last.
   */
  protected PFragmentVideoPlayerInfoParagraphBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.mikephil.charting.charts.LineChart chartStageOrigin, com.github.mikephil.charting.charts.LineChart chartStageRealTime, android.widget.LinearLayout flFire, android.view.View isLateinit, android.widget.ProgressBar progressBar, android.widget.TextView tvChildTitle, android.widget.TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartStageOrigin = chartStageOrigin;
    this.chartStageRealTime = chartStageRealTime;
    this.flFire = flFire;
    this.isLateinit = isLateinit;
    this.progressBar = progressBar;
    this.tvChildTitle = tvChildTitle;
    this.tvSkip = tvSkip;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x1, notifies BR.v and requests a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerInfoParagraphFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerInfoParagraphFragment getV() {
    // Returns whatever setV last stored, or null before any call.
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerInfoParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerInfoParagraphBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_paragraph, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerInfoParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached, and no parent layout
    // params are applied at inflate time.
    return ViewDataBinding.<PFragmentVideoPlayerInfoParagraphBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_paragraph, null, false, component);
  }

  public static PFragmentVideoPlayerInfoParagraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerInfoParagraphBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, so that the binding made for it is
    // of this type.
    return (PFragmentVideoPlayerInfoParagraphBinding)bind(component, view, R.layout.p_fragment_video_player_info_paragraph);
  }
}
