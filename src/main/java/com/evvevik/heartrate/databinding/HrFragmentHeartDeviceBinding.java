/*
 * Gives typed access to the hr_fragment_heart_device layout and its single variable v, a
 * HeartDeviceFragment. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's id, and every bind overload ends in ViewDataBinding.bind with that id. So the concrete
 * subclass is picked by the data binding library, not here. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). Callers change v through setV, which the subclass
 * implements, and getV only reads the shared field.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_fragment_heart_device layout (generated form).
 */
public abstract class HrFragmentHeartDeviceBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setV. It is null until set; the subclass writes it and getV
   * reads it back.
   */
  @Bindable
  protected com.evvevik.heartrate.heart.HeartDeviceFragment mV;

  protected HrFragmentHeartDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartDeviceFragment v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartDeviceFragment getV() {
    return mV;
  }

  @NonNull
  public static HrFragmentHeartDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrFragmentHeartDeviceBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_device, root, attachToRoot, component);
  }

  @NonNull
  public static HrFragmentHeartDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root view comes back detached, without a container's layout
    // parameters.
    return ViewDataBinding.<HrFragmentHeartDeviceBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_device, null, false, component);
  }

  public static HrFragmentHeartDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrFragmentHeartDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (HrFragmentHeartDeviceBinding)bind(component, view, R.layout.hr_fragment_heart_device);
  }
}
