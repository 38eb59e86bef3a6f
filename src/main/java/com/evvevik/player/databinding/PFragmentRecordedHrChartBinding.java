/*
 * Exposes the heart-rate trend chart view of the recorded-course chart layout, which declares no
 * bound variables. Its static factories inflate R.layout.p_fragment_recorded_hr_chart through
 * inflateInternal or bind an existing view. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for R.layout.p_fragment_recorded_hr_chart. The view fields are set once in the constructor.
 */
public abstract class PFragmentRecordedHrChartBinding extends ViewDataBinding {
  /**
   * Holds the layout's only child reference, so callers reach the chart view here without calling
   * findViewById.
   */
  @NonNull
  public final com.evvevik.heartrate.views.HeartRateTrendChartView heartRateTrendChart;

  /**
   * _localFieldCount is the number of observed fields that the base class tracks.
   */
  protected PFragmentRecordedHrChartBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evvevik.heartrate.views.HeartRateTrendChartView heartRateTrendChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateTrendChart = heartRateTrendChart;
  }

  @NonNull
  public static PFragmentRecordedHrChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentRecordedHrChartBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_chart, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRecordedHrChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root. The caller must attach it and
    // supply layout params.
    return ViewDataBinding.<PFragmentRecordedHrChartBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_chart, null, false, component);
  }

  public static PFragmentRecordedHrChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRecordedHrChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a p_fragment_recorded_hr_chart layout.
    return (PFragmentRecordedHrChartBinding)bind(component, view, R.layout.p_fragment_recorded_hr_chart);
  }
}
