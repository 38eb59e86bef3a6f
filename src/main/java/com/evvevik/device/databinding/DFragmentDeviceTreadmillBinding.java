/*
 * Declares the typed handle for a layout whose only exposed view is the RecyclerView rvMetric,
 * plus one bindable variable holding a DeviceTreadmillFragment. An instance comes from an inflate
 * overload, which inflates the layout by resource id, or from bind on a view already inflated from
 * it. ViewDataBinding builds the concrete subclass either way. setV is abstract, leaving the
 * subclass to decide what a new value does, while getV returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceTreadmillFragment;

public abstract class DFragmentDeviceTreadmillBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMetric;

  /**
   * Last value passed to setV, or through setVariable with BR.v; null until set.
   */
  @Bindable
  protected DeviceTreadmillFragment mV;

  /**
   * rvMetric is the only view passed up, so callers reach the list solely through this field.
   */
  protected DFragmentDeviceTreadmillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMetric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMetric = rvMetric;
  }

  public abstract void setV(@Nullable DeviceTreadmillFragment v);

  @Nullable
  public DeviceTreadmillFragment getV() {
    return mV;
  }

  @NonNull
  public static DFragmentDeviceTreadmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceTreadmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root view is added to root or root only lends its
    // layout params.
    return ViewDataBinding.<DFragmentDeviceTreadmillBinding>inflateInternal(inflater, R.layout.d_fragment_device_treadmill, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceTreadmillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceTreadmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller must attach the returned root view.
    return ViewDataBinding.<DFragmentDeviceTreadmillBinding>inflateInternal(inflater, R.layout.d_fragment_device_treadmill, null, false, component);
  }

  public static DFragmentDeviceTreadmillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceTreadmillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view tree already inflated from this layout; the result is
    // cast to this type.
    return (DFragmentDeviceTreadmillBinding)bind(component, view, R.layout.d_fragment_device_treadmill);
  }
}
