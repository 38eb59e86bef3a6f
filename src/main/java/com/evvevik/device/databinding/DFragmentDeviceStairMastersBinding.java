/*
 * Declares the typed handle for one device-detail layout: sixteen view fields (four Flow helpers,
 * six label TextViews and six value TextViews) assigned once by the subclass constructor, plus two
 * bindable variables, a DeviceStairMastersFragment and a DeviceDetailBean. Callers get an instance
 * from an inflate overload, which inflates the layout by resource id, or from bind on a view
 * already inflated from that layout. In both cases ViewDataBinding builds the concrete subclass
 * that locates the views. The variable setters are abstract, so the subclass decides whether a new
 * value schedules a rebind; the getters only return the stored fields.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceStairMastersFragment;

public abstract class DFragmentDeviceStairMastersBinding extends ViewDataBinding {
  @NonNull
  public final Flow flowData;

  @NonNull
  public final Flow flowLabel;

  @NonNull
  public final Flow flowLabelTime;

  @NonNull
  public final Flow flowTime;

  @NonNull
  public final TextView labelCount;

  @NonNull
  public final TextView labelFrequency;

  @NonNull
  public final TextView labelGrade;

  @NonNull
  public final TextView labelKcal;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView labelWatt;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatt;

  /**
   * Holds the last value passed to setV, or through setVariable with BR.v; null until one is set.
   */
  @Bindable
  protected DeviceStairMastersFragment mV;

  /**
   * Last DeviceDetailBean passed to setBean, or null before any is set.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * Each argument is stored in the field of the same name, so the subclass must pass the views in
   * exactly this order; swapping two TextView arguments would attach a label or value field to the
   * wrong view without any error. _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  protected DFragmentDeviceStairMastersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow flowData, Flow flowLabel, Flow flowLabelTime, Flow flowTime,
      TextView labelCount, TextView labelFrequency, TextView labelGrade, TextView labelKcal,
      TextView labelTime, TextView labelWatt, TextView tvCount, TextView tvFrequency,
      TextView tvGrade, TextView tvKcal, TextView tvTime, TextView tvWatt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowData = flowData;
    this.flowLabel = flowLabel;
    this.flowLabelTime = flowLabelTime;
    this.flowTime = flowTime;
    this.labelCount = labelCount;
    this.labelFrequency = labelFrequency;
    this.labelGrade = labelGrade;
    this.labelKcal = labelKcal;
    this.labelTime = labelTime;
    this.labelWatt = labelWatt;
    this.tvCount = tvCount;
    this.tvFrequency = tvFrequency;
    this.tvGrade = tvGrade;
    this.tvKcal = tvKcal;
    this.tvTime = tvTime;
    this.tvWatt = tvWatt;
  }

  public abstract void setV(@Nullable DeviceStairMastersFragment v);

  @Nullable
  public DeviceStairMastersFragment getV() {
    return mV;
  }

  public abstract void setBean(@Nullable DeviceDetailBean bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceStairMastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceStairMastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params and the new root view is not
    // added to it; with true it is added.
    return ViewDataBinding.<DFragmentDeviceStairMastersBinding>inflateInternal(inflater, R.layout.d_fragment_device_stair_masters, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceStairMastersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceStairMastersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<DFragmentDeviceStairMastersBinding>inflateInternal(inflater, R.layout.d_fragment_device_stair_masters, null, false, component);
  }

  public static DFragmentDeviceStairMastersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceStairMastersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view tree already inflated from this layout; the result is
    // cast to this abstract type.
    return (DFragmentDeviceStairMastersBinding)bind(component, view, R.layout.d_fragment_device_stair_masters);
  }
}
