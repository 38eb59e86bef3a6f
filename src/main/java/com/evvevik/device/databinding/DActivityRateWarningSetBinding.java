/*
 * Holds typed references to the views of the d_activity_rate_warning_set layout, plus one bindable
 * RateWarningSetActivity in mV. The inflate overloads build a new view tree from that layout, and
 * the bind overloads wrap an existing one. Both go through ViewDataBinding helpers that return the
 * concrete subclass, which implements setV and the binding work. Each view field is final and is
 * set once in the constructor.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.ratewarning.RateWarningSetActivity;

@SuppressWarnings("unused")
public abstract class DActivityRateWarningSetBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbRateWarning;

  @NonNull
  public final ImageView ivRateMore;

  @NonNull
  public final RelativeLayout rlWarningDetail;

  @NonNull
  public final RelativeLayout rlWarningSwitch;

  @NonNull
  public final TextView tvRateDetail;

  @NonNull
  public final TextView tvRateDetailUnit;

  @NonNull
  public final TextView tvSwitchDesc;

  /**
   * Assigned only by the subclass's setV; getV returns null until that runs.
   */
  @Bindable
  protected RateWarningSetActivity mV;

  protected DActivityRateWarningSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbRateWarning, ImageView ivRateMore,
      RelativeLayout rlWarningDetail, RelativeLayout rlWarningSwitch, TextView tvRateDetail,
      TextView tvRateDetailUnit, TextView tvSwitchDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRateWarning = cbRateWarning;
    this.ivRateMore = ivRateMore;
    this.rlWarningDetail = rlWarningDetail;
    this.rlWarningSwitch = rlWarningSwitch;
    this.tvRateDetail = tvRateDetail;
    this.tvRateDetailUnit = tvRateDetailUnit;
    this.tvSwitchDesc = tvSwitchDesc;
  }

  public abstract void setV(@Nullable RateWarningSetActivity v);

  @Nullable
  public RateWarningSetActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityRateWarningSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only provides layout
    // params for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityRateWarningSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.d_activity_rate_warning_set and returns the binding that ViewDataBinding
    // creates for it.
    return ViewDataBinding.<DActivityRateWarningSetBinding>inflateInternal(inflater, R.layout.d_activity_rate_warning_set, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityRateWarningSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result stays detached until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityRateWarningSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityRateWarningSetBinding>inflateInternal(inflater, R.layout.d_activity_rate_warning_set, null, false, component);
  }

  public static DActivityRateWarningSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityRateWarningSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view under the d_activity_rate_warning_set layout id and casts the
    // result to this type.
    return (DActivityRateWarningSetBinding)bind(component, view, R.layout.d_activity_rate_warning_set);
  }
}
