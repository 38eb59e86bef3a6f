/*
 * Declares typed references to the fifteen child views of the right-hand panel of the recorded
 * heart-rate course. These include two switch TextViews, shadow images, several ConstraintLayout
 * sections, a mini heart-rate trend chart, a plain View and a FrameLayout. The class declares no
 * bound variable, so the fields are the whole surface. Static factories inflate
 * R.layout.p_fragment_recorded_hr_right_chrome through inflateInternal or bind an existing view,
 * and the overloads without a component use DataBindingUtil's default component.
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
 * Binding for R.layout.p_fragment_recorded_hr_right_chrome. The view fields are set once in the constructor.
 */
public abstract class PFragmentRecordedHrRightChromeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnSwitchToChart;

  @NonNull
  public final android.widget.TextView btnSwitchToVideo;

  @NonNull
  public final android.widget.ImageView ivRecordedVideoBottomShadow;

  @NonNull
  public final android.widget.ImageView ivRecordedVideoTopShadow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutChartHeartRateCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutMiniHeartRate;

  /**
   * A ConstraintLayout held as a field of its own. The binding's root view is reached through
   * getRoot, not through this field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRightChromeRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRightData;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSportMiddle;

  /**
   * The same chart view type as heartRateTrendChart in the chart binding.
   */
  @NonNull
  public final com.evvevik.heartrate.views.HeartRateTrendChartView miniHeartTrendChart;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final android.view.View recordedVideoStage;

  @NonNull
  public final android.widget.TextView tvChartHeartRate;

  @NonNull
  public final android.widget.TextView tvMiniHeartMax;

  @NonNull
  public final android.widget.TextView tvMiniHeartRate;

  /**
   * A FrameLayout, so a caller can add or remove child views in it.
   */
  @NonNull
  public final android.widget.FrameLayout videoPreviewSlot;

  /**
   * Parameters are in alphabetical order of field name, and the implementation passes its slots in
   * this order. Adding a view to the layout changes this signature and the implementation's
   * argument list together.
   */
  protected PFragmentRecordedHrRightChromeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSwitchToChart, android.widget.TextView btnSwitchToVideo, android.widget.ImageView ivRecordedVideoBottomShadow, android.widget.ImageView ivRecordedVideoTopShadow, androidx.constraintlayout.widget.ConstraintLayout layoutChartHeartRateCard, androidx.constraintlayout.widget.ConstraintLayout layoutMiniHeartRate, androidx.constraintlayout.widget.ConstraintLayout layoutRightChromeRoot, androidx.constraintlayout.widget.ConstraintLayout layoutRightData, androidx.constraintlayout.widget.ConstraintLayout layoutSportMiddle, com.evvevik.heartrate.views.HeartRateTrendChartView miniHeartTrendChart, android.view.View recordedVideoStage, android.widget.TextView tvChartHeartRate, android.widget.TextView tvMiniHeartMax, android.widget.TextView tvMiniHeartRate, android.widget.FrameLayout videoPreviewSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSwitchToChart = btnSwitchToChart;
    this.btnSwitchToVideo = btnSwitchToVideo;
    this.ivRecordedVideoBottomShadow = ivRecordedVideoBottomShadow;
    this.ivRecordedVideoTopShadow = ivRecordedVideoTopShadow;
    this.layoutChartHeartRateCard = layoutChartHeartRateCard;
    this.layoutMiniHeartRate = layoutMiniHeartRate;
    this.layoutRightChromeRoot = layoutRightChromeRoot;
    this.layoutRightData = layoutRightData;
    this.layoutSportMiddle = layoutSportMiddle;
    this.miniHeartTrendChart = miniHeartTrendChart;
    this.recordedVideoStage = recordedVideoStage;
    this.tvChartHeartRate = tvChartHeartRate;
    this.tvMiniHeartMax = tvMiniHeartMax;
    this.tvMiniHeartRate = tvMiniHeartRate;
    this.videoPreviewSlot = videoPreviewSlot;
  }

  @NonNull
  public static PFragmentRecordedHrRightChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrRightChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentRecordedHrRightChromeBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_right_chrome, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRecordedHrRightChromeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrRightChromeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params stay unresolved until
    // a caller attaches it.
    return ViewDataBinding.<PFragmentRecordedHrRightChromeBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_right_chrome, null, false, component);
  }

  public static PFragmentRecordedHrRightChromeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRecordedHrRightChromeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a p_fragment_recorded_hr_right_chrome layout.
    return (PFragmentRecordedHrRightChromeBinding)bind(component, view, R.layout.p_fragment_recorded_hr_right_chrome);
  }
}
