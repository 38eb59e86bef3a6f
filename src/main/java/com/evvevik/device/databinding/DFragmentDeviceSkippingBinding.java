/*
 * Holds typed references to the views of the skipping layout, plus the bindable fragment variable,
 * and offers static factories that inflate or bind that layout. The constructor only stores the
 * views it is given; a concrete subclass locates them and implements setV. Every inflate and bind
 * path ends in the deprecated form that takes a component: the short forms pass the default
 * component. That form hands the layout id to the library and casts the binding it returns.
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

import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceSkippingFragment;

public abstract class DFragmentDeviceSkippingBinding extends ViewDataBinding {
  @NonNull
  public final Flow flowData;

  @NonNull
  public final Flow flowLabel;

  @NonNull
  public final Flow flowLabelTime;

  @NonNull
  public final Flow flowTime;

  @NonNull
  public final TextView labelDistance;

  @NonNull
  public final TextView labelFrequency;

  @NonNull
  public final TextView labelKcal;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvTime;

  /**
   * Bindable, so the fragment can be set from the layout by variable id; it stays null until the
   * subclass setter stores it.
   */
  @Bindable
  protected DeviceSkippingFragment mV;

  /**
   * Receives views already located by the subclass, in exactly this parameter order; the local
   * field count goes straight to the parent.
   */
  protected DFragmentDeviceSkippingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flowData, Flow flowLabel, Flow flowLabelTime, Flow flowTime, TextView labelDistance,
      TextView labelFrequency, TextView labelKcal, TextView labelTime, TextView tvCount,
      TextView tvFrequency, TextView tvKcal, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowData = flowData;
    this.flowLabel = flowLabel;
    this.flowLabelTime = flowLabelTime;
    this.flowTime = flowTime;
    this.labelDistance = labelDistance;
    this.labelFrequency = labelFrequency;
    this.labelKcal = labelKcal;
    this.labelTime = labelTime;
    this.tvCount = tvCount;
    this.tvFrequency = tvFrequency;
    this.tvKcal = tvKcal;
    this.tvTime = tvTime;
  }

  /**
   * The base class only declares the field; the subclass decides what setting it triggers.
   */
  public abstract void setV(@Nullable DeviceSkippingFragment V);

  @Nullable
  public DeviceSkippingFragment getV() {
    return mV;
  }

  @NonNull
  public static DFragmentDeviceSkippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceSkippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DFragmentDeviceSkippingBinding>inflateInternal(inflater, R.layout.d_fragment_device_skipping, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceSkippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceSkippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DFragmentDeviceSkippingBinding>inflateInternal(inflater, R.layout.d_fragment_device_skipping, null, false, component);
  }

  public static DFragmentDeviceSkippingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceSkippingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout and casts the library's result to this type.
    return (DFragmentDeviceSkippingBinding)bind(component, view, R.layout.d_fragment_device_skipping);
  }
}
