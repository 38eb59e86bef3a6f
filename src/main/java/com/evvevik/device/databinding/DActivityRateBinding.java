/*
 * Binds the d_activity_rate layout to typed view fields and one bindable variable, a RateActivity
 * held in mV. The inflate overloads build a new view tree from that layout. The bind overloads
 * wrap a view tree that already exists. Both routes end in ViewDataBinding helpers that return the
 * concrete subclass, and that subclass implements setV and does the actual binding. The
 * constructor only stores the views it is given, so each field is assigned once and stays fixed.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.mikephil.charting.charts.LineChart;
import com.evvevik.device.R;
import com.evvevik.device.RateActivity;
import com.evvevik.device.ratemode.ChartBgView;

@SuppressWarnings("unused")
public abstract class DActivityRateBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chartRate;

  @NonNull
  public final RelativeLayout flChartContent;

  @NonNull
  public final FragmentContainerView heartRateProtectionFragment;

  /**
   * includeBottom is itself a binding for an included layout, not a plain view, so the views
   * inside it are reached through its own fields.
   */
  @NonNull
  public final DLayoutVideoSportAddCountDownBinding includeBottom;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llXAxis;

  @NonNull
  public final ProgressBar pbStage;

  @NonNull
  public final TextView tvStageCount;

  @NonNull
  public final TextView tvStageName;

  @NonNull
  public final ChartBgView viewRate;

  /**
   * Written by the subclass's setV and read back by getV; it stays null until setV is called.
   */
  @Bindable
  protected RateActivity mV;

  protected DActivityRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chartRate, RelativeLayout flChartContent,
      FragmentContainerView heartRateProtectionFragment,
      DLayoutVideoSportAddCountDownBinding includeBottom, ImageView ivPause,
      LinearLayout llProgress, LinearLayout llXAxis, ProgressBar pbStage, TextView tvStageCount,
      TextView tvStageName, ChartBgView viewRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartRate = chartRate;
    this.flChartContent = flChartContent;
    this.heartRateProtectionFragment = heartRateProtectionFragment;
    this.includeBottom = includeBottom;
    this.ivPause = ivPause;
    this.llProgress = llProgress;
    this.llXAxis = llXAxis;
    this.pbStage = pbStage;
    this.tvStageCount = tvStageCount;
    this.tvStageName = tvStageName;
    this.viewRate = viewRate;
  }

  public abstract void setV(@Nullable RateActivity v);

  @Nullable
  public RateActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root, and with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.d_activity_rate and lets ViewDataBinding create the matching binding;
    // component is handed through unchanged.
    return ViewDataBinding.<DActivityRateBinding>inflateInternal(inflater, R.layout.d_activity_rate, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_* attributes have no parent to resolve
    // against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityRateBinding>inflateInternal(inflater, R.layout.d_activity_rate, null, false, component);
  }

  public static DActivityRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the d_activity_rate layout id and casts the result to
    // this type.
    return (DActivityRateBinding)bind(component, view, R.layout.d_activity_rate);
  }
}
