/*
 * Declares the binding for the empty device details layout. It has no view fields, only the
 * bindable DeviceAddFragment variable v. Each inflate and bind overload ends in ViewDataBinding
 * with R.layout.d_fragment_device_details_empty, and the constructor just forwards to
 * ViewDataBinding. setV is left to the concrete class, and getV returns the stored fragment.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceAddFragment;

/**
 * Exposes no child views, so callers reach the layout only through getRoot().
 */
public abstract class DFragmentDeviceDetailsEmptyBinding extends ViewDataBinding {
  /**
   * Fragment stored by the subclass's setV. No view in the concrete binding reads it.
   */
  @Bindable
  protected DeviceAddFragment mV;

  protected DFragmentDeviceDetailsEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract. The concrete class only stores the value.
   */
  public abstract void setV(@Nullable DeviceAddFragment v);

  @Nullable
  public DeviceAddFragment getV() {
    return mV;
  }

  @NonNull
  public static DFragmentDeviceDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates d_fragment_device_details_empty under root, if one is given, and attaches to it
    // only when attachToRoot is true.
    return ViewDataBinding.<DFragmentDeviceDetailsEmptyBinding>inflateInternal(inflater, R.layout.d_fragment_device_details_empty, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the root view is returned without a parent.
    return ViewDataBinding.<DFragmentDeviceDetailsEmptyBinding>inflateInternal(inflater, R.layout.d_fragment_device_details_empty, null, false, component);
  }

  public static DFragmentDeviceDetailsEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceDetailsEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from d_fragment_device_details_empty.
    return (DFragmentDeviceDetailsEmptyBinding)bind(component, view, R.layout.d_fragment_device_details_empty);
  }
}
