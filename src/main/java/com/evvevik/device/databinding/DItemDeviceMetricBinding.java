/*
 * Gives typed access to the d_item_device_metric layout's label and value text views, plus
 * factories that inflate the layout or wrap an existing view. Each factory uses the default
 * binding component, and the subclass passes the looked-up views into the protected constructor.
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

/**
 * Binding of d_item_device_metric: the views with ids that the module's code reaches.
 */
public abstract class DItemDeviceMetricBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * tvLabel comes before tvValue in the argument list; a subclass that swapped them would bind the
   * wrong views.
   */
  protected DItemDeviceMetricBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLabel, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static DItemDeviceMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemDeviceMetricBinding>inflateInternal(inflater, R.layout.d_item_device_metric, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemDeviceMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemDeviceMetricBinding>inflateInternal(inflater, R.layout.d_item_device_metric, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemDeviceMetricBinding bind(@NonNull View view) {
    return (DItemDeviceMetricBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_device_metric);
  }
}
