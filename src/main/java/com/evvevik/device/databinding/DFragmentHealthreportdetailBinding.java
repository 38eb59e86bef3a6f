/*
 * Gives typed access to the views of d_fragment_healthreportdetail and carries one bindable
 * variable, v, holding a HealthReportDetailFragment. The static inflate and bind methods create or
 * wrap an instance for that layout through the ViewDataBinding helpers. The concrete subclass maps
 * the views, passes them to the protected constructor and implements setV, which stores the
 * fragment in mV for later binding passes to read.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.HealthReportDetailFragment;
import com.evvevik.device.view.HumanStitchingView;
import com.evvevik.device.view.SwipeLayout;

public abstract class DFragmentHealthreportdetailBinding extends ViewDataBinding {
  /**
   * A LineChart from MPAndroidChart; the subclass fills it from slot 23, and chartSwipeLayout from
   * slot 22.
   */
  @NonNull
  public final LineChart chartStageOrigin;

  @NonNull
  public final SwipeLayout chartSwipeLayout;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clDetail;

  /**
   * Typed as LinearLayout; the subclass casts slot 17 to that type.
   */
  @NonNull
  public final LinearLayout clShow;

  @NonNull
  public final HumanStitchingView humanView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBg;

  /**
   * ivLeft and ivRight, together with viewDivide2, get click wiring in the subclass whenever v
   * changes or all bindings are invalidated.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llWeightDesc;

  @NonNull
  public final LinearLayout llWeightStageNum;

  @NonNull
  public final LinearLayout llWeightView;

  @NonNull
  public final TextView tvChangeData;

  @NonNull
  public final TextView tvChangeTrend;

  @NonNull
  public final TextView tvChartEmpty;

  @NonNull
  public final TextView tvDataExplain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecordDay;

  /**
   * A NoPaddingTextView from the common module, not a plain TextView; it and tvWeight get a
   * typeface set in the first pass after a full invalidate.
   */
  @NonNull
  public final NoPaddingTextView tvUntil;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightDesc;

  @NonNull
  public final TextView tvWeightTable;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewDivide2;

  @NonNull
  public final View viewDivide3;

  @NonNull
  public final View viewDivide4;

  @NonNull
  public final View viewIndex;

  @Bindable
  protected HealthReportDetailFragment mV;

  /**
   * Parameters follow field order; the subclass passes 0 for _localFieldCount because no
   * observable objects are tracked.
   */
  protected DFragmentHealthreportdetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart chartStageOrigin, SwipeLayout chartSwipeLayout,
      ConstraintLayout clChart, ConstraintLayout clDetail, LinearLayout clShow,
      HumanStitchingView humanView, ImageView ivArrow, ImageView ivBg, ImageView ivLeft,
      ImageView ivRight, LinearLayout llWeightDesc, LinearLayout llWeightStageNum,
      LinearLayout llWeightView, TextView tvChangeData, TextView tvChangeTrend, TextView tvChartEmpty,
      TextView tvDataExplain, TextView tvDate, TextView tvName, TextView tvRecordDay,
      NoPaddingTextView tvUntil, TextView tvWeight, TextView tvWeightDesc, TextView tvWeightTable,
      View viewDivide, View viewDivide2, View viewDivide3, View viewDivide4, View viewIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartStageOrigin = chartStageOrigin;
    this.chartSwipeLayout = chartSwipeLayout;
    this.clChart = clChart;
    this.clDetail = clDetail;
    this.clShow = clShow;
    this.humanView = humanView;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llWeightDesc = llWeightDesc;
    this.llWeightStageNum = llWeightStageNum;
    this.llWeightView = llWeightView;
    this.tvChangeData = tvChangeData;
    this.tvChangeTrend = tvChangeTrend;
    this.tvChartEmpty = tvChartEmpty;
    this.tvDataExplain = tvDataExplain;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRecordDay = tvRecordDay;
    this.tvUntil = tvUntil;
    this.tvWeight = tvWeight;
    this.tvWeightDesc = tvWeightDesc;
    this.tvWeightTable = tvWeightTable;
    this.viewDivide = viewDivide;
    this.viewDivide2 = viewDivide2;
    this.viewDivide3 = viewDivide3;
    this.viewDivide4 = viewDivide4;
    this.viewIndex = viewIndex;
  }

  /**
   * The subclass stores the fragment, raises its dirty bit and schedules a pass; null is accepted.
   */
  public abstract void setV(@Nullable HealthReportDetailFragment v);

  /**
   * Returns mV as last stored, or null if setV was never called.
   */
  @Nullable
  public HealthReportDetailFragment getV() {
    return mV;
  }

  @NonNull
  public static DFragmentHealthreportdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DFragmentHealthreportdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated
    // scroll view is added to it.
    return ViewDataBinding.<DFragmentHealthreportdetailBinding>inflateInternal(inflater, R.layout.d_fragment_healthreportdetail, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentHealthreportdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DFragmentHealthreportdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the result stands alone until the caller adds it to a parent.
    return ViewDataBinding.<DFragmentHealthreportdetailBinding>inflateInternal(inflater, R.layout.d_fragment_healthreportdetail, null, false, component);
  }

  /**
   * For a view already inflated from d_fragment_healthreportdetail; mV stays null until setV is
   * called.
   */
  public static DFragmentHealthreportdetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentHealthreportdetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view coming from this layout id, as the base bind returns the
    // general type.
    return (DFragmentHealthreportdetailBinding)bind(component, view, R.layout.d_fragment_healthreportdetail);
  }
}
