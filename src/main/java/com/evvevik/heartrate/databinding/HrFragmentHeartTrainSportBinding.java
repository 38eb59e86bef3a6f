/*
 * Holds typed references to the views of the hr_fragment_heart_train_sport layout, so callers
 * reach each one without a lookup by id. The static inflate overloads create a new view tree from
 * that layout, and the bind overloads attach to an existing tree. Both routes go through the data
 * binding library, which builds the concrete subclass and passes the located views into the
 * protected constructor. The layout declares no variables, so the binding only exposes views and
 * never pushes data into them.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.assessment.video.AssessmentVideoPlayerContainer;
import com.evvevik.heartrate.views.HeartRateTrendChartView;
import com.evvevik.heartrate.views.HeartTrainWheelMaskRecyclerView;

/**
 * Abstract so the subclass can implement the rebinding hooks; every field is final and assigned
 * once in the constructor, so each reference stays fixed for the life of the binding.
 */
public abstract class HrFragmentHeartTrainSportBinding extends ViewDataBinding {
  @NonNull
  public final AssessmentVideoPlayerContainer assessmentVideoContainer;

  @NonNull
  public final FrameLayout assessmentVideoPreviewSlot;

  @NonNull
  public final ImageView btnAssessmentSwitchToChart;

  @NonNull
  public final ImageView btnAssessmentSwitchToVideo;

  @NonNull
  public final HeartRateTrendChartView heartRateTrendChart;

  @NonNull
  public final ImageView ivAssessmentVideoBottomShadow;

  @NonNull
  public final ImageView ivAssessmentVideoTopShadow;

  @NonNull
  public final ImageView ivResistanceAdjustIcon;

  @NonNull
  public final LinearLayout layoutHeartRateLostBanner;

  @NonNull
  public final FrameLayout layoutMiniHeartRate;

  @NonNull
  public final LinearLayout layoutResistanceAdjustBanner;

  @NonNull
  public final FrameLayout layoutResistanceCard;

  @NonNull
  public final LinearLayout layoutRightData;

  @NonNull
  public final ConstraintLayout layoutSportMiddle;

  @NonNull
  public final HeartRateTrendChartView miniHeartTrendChart;

  @NonNull
  public final TextView tvBannerNoticeText;

  @NonNull
  public final TextView tvControlFallback;

  @NonNull
  public final TextView tvControlLabel;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvMiniHeartMax;

  @NonNull
  public final TextView tvMiniHeartRate;

  @NonNull
  public final TextView tvResistanceAdjustText;

  @NonNull
  public final FrameLayout viewControlTouchDelegate;

  @NonNull
  public final HeartTrainWheelMaskRecyclerView wheelControlValue;

  /**
   * Views arrive in alphabetical order of field name, not in layout order. The subclass has to
   * keep its casts aligned with this parameter list, because neighbours of the same type, such as
   * the two shadow ImageViews, could be swapped without any type error.
   */
  protected HrFragmentHeartTrainSportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AssessmentVideoPlayerContainer assessmentVideoContainer,
      FrameLayout assessmentVideoPreviewSlot, ImageView btnAssessmentSwitchToChart,
      ImageView btnAssessmentSwitchToVideo, HeartRateTrendChartView heartRateTrendChart,
      ImageView ivAssessmentVideoBottomShadow, ImageView ivAssessmentVideoTopShadow,
      ImageView ivResistanceAdjustIcon, LinearLayout layoutHeartRateLostBanner,
      FrameLayout layoutMiniHeartRate, LinearLayout layoutResistanceAdjustBanner,
      FrameLayout layoutResistanceCard, LinearLayout layoutRightData,
      ConstraintLayout layoutSportMiddle, HeartRateTrendChartView miniHeartTrendChart,
      TextView tvBannerNoticeText, TextView tvControlFallback, TextView tvControlLabel,
      TextView tvHeartRate, TextView tvMiniHeartMax, TextView tvMiniHeartRate,
      TextView tvResistanceAdjustText, FrameLayout viewControlTouchDelegate,
      HeartTrainWheelMaskRecyclerView wheelControlValue) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.assessmentVideoContainer = assessmentVideoContainer;
    this.assessmentVideoPreviewSlot = assessmentVideoPreviewSlot;
    this.btnAssessmentSwitchToChart = btnAssessmentSwitchToChart;
    this.btnAssessmentSwitchToVideo = btnAssessmentSwitchToVideo;
    this.heartRateTrendChart = heartRateTrendChart;
    this.ivAssessmentVideoBottomShadow = ivAssessmentVideoBottomShadow;
    this.ivAssessmentVideoTopShadow = ivAssessmentVideoTopShadow;
    this.ivResistanceAdjustIcon = ivResistanceAdjustIcon;
    this.layoutHeartRateLostBanner = layoutHeartRateLostBanner;
    this.layoutMiniHeartRate = layoutMiniHeartRate;
    this.layoutResistanceAdjustBanner = layoutResistanceAdjustBanner;
    this.layoutResistanceCard = layoutResistanceCard;
    this.layoutRightData = layoutRightData;
    this.layoutSportMiddle = layoutSportMiddle;
    this.miniHeartTrendChart = miniHeartTrendChart;
    this.tvBannerNoticeText = tvBannerNoticeText;
    this.tvControlFallback = tvControlFallback;
    this.tvControlLabel = tvControlLabel;
    this.tvHeartRate = tvHeartRate;
    this.tvMiniHeartMax = tvMiniHeartMax;
    this.tvMiniHeartRate = tvMiniHeartRate;
    this.tvResistanceAdjustText = tvResistanceAdjustText;
    this.viewControlTouchDelegate = viewControlTouchDelegate;
    this.wheelControlValue = wheelControlValue;
  }

  /**
   * Uses the default binding component, which is null unless one has been registered with
   * DataBindingUtil. With attachToRoot true the new tree is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static HrFragmentHeartTrainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrFragmentHeartTrainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrFragmentHeartTrainSportBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_sport, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere until the caller adds it.
   */
  @NonNull
  public static HrFragmentHeartTrainSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrFragmentHeartTrainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrFragmentHeartTrainSportBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_sport, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, for example one a fragment
   * inflated itself; the view passed in has to be that layout's root.
   */
  public static HrFragmentHeartTrainSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrFragmentHeartTrainSportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HrFragmentHeartTrainSportBinding)bind(component, view, R.layout.hr_fragment_heart_train_sport);
  }
}
