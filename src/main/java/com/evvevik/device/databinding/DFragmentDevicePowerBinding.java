/*
 * Gives typed access to the d_fragment_device_power layout through seventeen view fields. These
 * are llHeader, tvModel, a ProgressBar with its rlProgressElectricity container and tvElectricity,
 * two Flow helpers, and paired title and value TextViews for time, count, power, kcal and weight.
 * Two bindable variables sit beside them: the owning DevicePowerFragment and a DeviceDetailBean.
 * Their getters read the protected fields directly, while the setters are left to the subclass.
 * All four inflate overloads reach ViewDataBinding.inflateInternal with this layout, and both bind
 * overloads reach ViewDataBinding.bind.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DevicePowerFragment;

public abstract class DFragmentDevicePowerBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow1;

  @NonNull
  public final Flow flowTools;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rlProgressElectricity;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvElectricity;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvKcalTitle;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTitle;

  /**
   * Holds the fragment last passed to setV, and null before that. Reading it through getV does no
   * binding work.
   */
  @Bindable
  protected DevicePowerFragment mV;

  /**
   * Holds the bean last passed to setBean, and null before that.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * The view parameters arrive in alphabetical name order, not layout order. The subclass picks
   * each one from a fixed array index, so adding or renaming a view means updating both this list
   * and that mapping.
   */
  protected DFragmentDevicePowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow1, Flow flowTools, LinearLayout llHeader, ProgressBar progress,
      LinearLayout rlProgressElectricity, TextView tvCount, TextView tvCountTitle,
      TextView tvElectricity, TextView tvKcal, TextView tvKcalTitle, TextView tvModel,
      TextView tvPower, TextView tvPowerTitle, TextView tvTime, TextView tvTimeTitle,
      TextView tvWeight, TextView tvWeightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow1 = flow1;
    this.flowTools = flowTools;
    this.llHeader = llHeader;
    this.progress = progress;
    this.rlProgressElectricity = rlProgressElectricity;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvElectricity = tvElectricity;
    this.tvKcal = tvKcal;
    this.tvKcalTitle = tvKcalTitle;
    this.tvModel = tvModel;
    this.tvPower = tvPower;
    this.tvPowerTitle = tvPowerTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvWeight = tvWeight;
    this.tvWeightTitle = tvWeightTitle;
  }

  public abstract void setV(@Nullable DevicePowerFragment v);

  @Nullable
  public DevicePowerFragment getV() {
    return mV;
  }

  /**
   * Implemented by the subclass, which stores the bean in mBean.
   */
  public abstract void setBean(@Nullable DeviceDetailBean bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDevicePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent. With attachToRoot true, the inflated root joins
    // the given parent. Otherwise the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDevicePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DFragmentDevicePowerBinding>inflateInternal(inflater, R.layout.d_fragment_device_power, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDevicePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDevicePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DFragmentDevicePowerBinding>inflateInternal(inflater, R.layout.d_fragment_device_power, null, false, component);
  }

  public static DFragmentDevicePowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDevicePowerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (DFragmentDevicePowerBinding)bind(component, view, R.layout.d_fragment_device_power);
  }
}
