/*
 * Declares the typed view fields and two bindable variables for the bicycle sport layout, plus
 * static factories that inflate that layout or attach to it. Each inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with R.layout.d_fragment_device_bicycle, and
 * returns whatever binding class the data binding runtime creates for that layout. The constructor
 * only stores the views it is given. setV and setBean are abstract, so the concrete subclass
 * decides whether a new value reaches the views. getV and getBean return the last stored values.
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
import com.evvevik.device.sportviews.DeviceBicycleFragment;

/**
 * Subclasses pass the views to the constructor in a fixed order and implement both setters, so a
 * fragment can use the layout's Flow helpers and label and value text views without findViewById.
 */
public abstract class DFragmentDeviceBicycleBinding extends ViewDataBinding {
  /**
   * Four Flow helpers come first, then six label views and six value views, and each field is set
   * once in the constructor.
   */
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
  public final TextView labelDistance;

  @NonNull
  public final TextView labelDrag;

  @NonNull
  public final TextView labelFrequency;

  @NonNull
  public final TextView labelKcal;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDrag;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the fragment passed as layout variable v, returned by getV.
   */
  @Bindable
  protected DeviceBicycleFragment mV;

  /**
   * Holds the DeviceDetailBean passed as layout variable bean, returned by getBean.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments must arrive in
   * exactly this order, because each one is assigned to the field of the same name.
   */
  protected DFragmentDeviceBicycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Flow flowData, Flow flowLabel, Flow flowLabelTime, Flow flowTime,
                                          TextView labelCount, TextView labelDistance, TextView labelDrag,
                                          TextView labelFrequency, TextView labelKcal, TextView labelTime,
                                          TextView tvCount, TextView tvDistance, TextView tvDrag,
                                          TextView tvFrequency, TextView tvKcal, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowData = flowData;
    this.flowLabel = flowLabel;
    this.flowLabelTime = flowLabelTime;
    this.flowTime = flowTime;
    this.labelCount = labelCount;
    this.labelDistance = labelDistance;
    this.labelDrag = labelDrag;
    this.labelFrequency = labelFrequency;
    this.labelKcal = labelKcal;
    this.labelTime = labelTime;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvDrag = tvDrag;
    this.tvFrequency = tvFrequency;
    this.tvKcal = tvKcal;
    this.tvTime = tvTime;
  }

  /**
   * Abstract, so the concrete binding decides whether setting v marks anything dirty.
   */
  public abstract void setV(@Nullable DeviceBicycleFragment v);

  @Nullable
  public DeviceBicycleFragment getV() {
    return mV;
  }

  /**
   * Abstract, so the concrete binding decides how a new bean triggers a rebind.
   */
  public abstract void setBean(@Nullable DeviceDetailBean bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates d_fragment_device_bicycle under root, if one is given, and attaches to it only when
    // attachToRoot is true.
    return ViewDataBinding.<DFragmentDeviceBicycleBinding>inflateInternal(inflater, R.layout.d_fragment_device_bicycle, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceBicycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent. It supplies the default component to the two-argument overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceBicycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent and the caller must
    // add it to a container.
    return ViewDataBinding.<DFragmentDeviceBicycleBinding>inflateInternal(inflater, R.layout.d_fragment_device_bicycle, null, false, component);
  }

  public static DFragmentDeviceBicycleBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceBicycleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view really comes from d_fragment_device_bicycle.
    return (DFragmentDeviceBicycleBinding)bind(component, view, R.layout.d_fragment_device_bicycle);
  }
}
