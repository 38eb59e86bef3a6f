/*
 * Declares typed references to the views of the d_activity_fat_scale layout, plus a nullable
 * FatScaleActivity variable v. It also provides static factories that inflate or bind that layout.
 * Each factory goes through ViewDataBinding and returns a subclass that fills the final fields
 * through the protected constructor and implements setV. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.evvevik.common.databinding.LayoutEmptyBinding;
import com.evvevik.common.view.FontTextView;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.FatScaleActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class DActivityFatScaleBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chartStageOrigin;

  @NonNull
  public final ConstraintLayout clUserData;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBluetoothBg;

  @NonNull
  public final ImageView ivBluetoothRight;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivRecommendTitle;

  /**
   * A nested binding for the included empty-state layout, not a plain view; its own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutEmptyBinding layoutRootEmpty;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMeasureData;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBMI;

  @NonNull
  public final TextView tvBMIException;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvChange;

  /**
   * tvChartBMI, tvChartBodyFat and tvChartWeight get the string tags "4", "8" and "1" respectively
   * in DActivityFatScaleBindingImpl, instead of having their tags cleared.
   */
  @NonNull
  public final TextView tvChartBMI;

  @NonNull
  public final TextView tvChartBodyFat;

  @NonNull
  public final TextView tvChartEmpty;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvChartWeight;

  /**
   * Typed as FontTextView rather than TextView, so callers get that subclass without a cast.
   */
  @NonNull
  public final FontTextView tvDataTime;

  @NonNull
  public final TextView tvHealthScore;

  @NonNull
  public final TextView tvHistoryRecords;

  @NonNull
  public final TextView tvLabelBMI;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPlanInfo;

  @NonNull
  public final TextView tvPopWeight;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvUserInfoData;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected FatScaleActivity mV;

  /**
   * Parameter order must match the argument order in DActivityFatScaleBindingImpl, which casts
   * each slot of its bindings array to the type declared here. A mismatch would store a view in
   * the wrong field or fail the cast.
   */
  protected DActivityFatScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chartStageOrigin, ConstraintLayout clUserData, ImageView img5, ImageView ivBluetooth,
      ImageView ivBluetoothBg, ImageView ivBluetoothRight, ImageView ivHead, ImageView ivRecommend,
      ImageView ivRecommendTitle, LayoutEmptyBinding layoutRootEmpty, Space marginSpacer,
      SmartRefreshLayout refreshLayout, RecyclerView rvMeasureData, RecyclerView rvRecommend,
      TextView tvAge, TextView tvBMI, TextView tvBMIException, TextView tvBluetooth, TextView tvChange,
      TextView tvChartBMI, TextView tvChartBodyFat, TextView tvChartEmpty, TextView tvChartTitle,
      TextView tvChartWeight, FontTextView tvDataTime, TextView tvHealthScore,
      TextView tvHistoryRecords, TextView tvLabelBMI, TextView tvNickName, TextView tvPlanInfo,
      TextView tvPopWeight, TextView tvResult, TextView tvUserInfoData, TextView tvWeight) {
    // _localFieldCount is the number of observed local fields the base class tracks;
    // DActivityFatScaleBindingImpl passes 1, for the included empty layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartStageOrigin = chartStageOrigin;
    this.clUserData = clUserData;
    this.img5 = img5;
    this.ivBluetooth = ivBluetooth;
    this.ivBluetoothBg = ivBluetoothBg;
    this.ivBluetoothRight = ivBluetoothRight;
    this.ivHead = ivHead;
    this.ivRecommend = ivRecommend;
    this.ivRecommendTitle = ivRecommendTitle;
    this.layoutRootEmpty = layoutRootEmpty;
    this.marginSpacer = marginSpacer;
    this.refreshLayout = refreshLayout;
    this.rvMeasureData = rvMeasureData;
    this.rvRecommend = rvRecommend;
    this.tvAge = tvAge;
    this.tvBMI = tvBMI;
    this.tvBMIException = tvBMIException;
    this.tvBluetooth = tvBluetooth;
    this.tvChange = tvChange;
    this.tvChartBMI = tvChartBMI;
    this.tvChartBodyFat = tvChartBodyFat;
    this.tvChartEmpty = tvChartEmpty;
    this.tvChartTitle = tvChartTitle;
    this.tvChartWeight = tvChartWeight;
    this.tvDataTime = tvDataTime;
    this.tvHealthScore = tvHealthScore;
    this.tvHistoryRecords = tvHistoryRecords;
    this.tvLabelBMI = tvLabelBMI;
    this.tvNickName = tvNickName;
    this.tvPlanInfo = tvPlanInfo;
    this.tvPopWeight = tvPopWeight;
    this.tvResult = tvResult;
    this.tvUserInfoData = tvUserInfoData;
    this.tvWeight = tvWeight;
  }

  public abstract void setV(@Nullable FatScaleActivity mV);

  @Nullable
  public FatScaleActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityFatScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityFatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // resolved against a parent.
    return ViewDataBinding.<DActivityFatScaleBinding>inflateInternal(inflater, R.layout.d_activity_fat_scale, null, false, component);
  }

  @NonNull
  public static DActivityFatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityFatScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @NonNull Object component) {
    // With a parent given, attachToParent decides whether the root is added to it; the parent
    // still supplies layout params either way.
    return ViewDataBinding.<DActivityFatScaleBinding>inflateInternal(inflater, R.layout.d_activity_fat_scale, parent, attachToParent, component);
  }

  @NonNull
  public static DActivityFatScaleBinding bind(@NonNull View view) {
    // Uses the default component, so any default binding component set in DataBindingUtil applies
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityFatScaleBinding bind(@NonNull View view, @NonNull Object component) {
    // The view must be the root of a d_activity_fat_scale layout; the ViewDataBinding returned by
    // the base bind call is cast to this type.
    return (DActivityFatScaleBinding)bind(component, view, R.layout.d_activity_fat_scale);
  }
}
