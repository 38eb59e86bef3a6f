/*
 * Typed binding for the layout d_activity_device_switch, exposing its RecyclerView rvDeviceList
 * and TextView tvAddDevice as final fields plus one bindable DeviceSwitchActivity in mV. Instances
 * come from inflate, which inflates the layout and binds it in one step, or from bind, which
 * attaches to an existing tree of that layout. The concrete setV in
 * DActivityDeviceSwitchBindingImpl records the new value and schedules the update of the views.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.device.DeviceSwitchActivity;
import com.evvevik.device.R;

public abstract class DActivityDeviceSwitchBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvAddDevice;

  @Bindable
  protected DeviceSwitchActivity mV;

  /**
   * The subclass has already pulled these views out of the tree; the count of observed local
   * fields goes to ViewDataBinding unchanged.
   */
  protected DActivityDeviceSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDeviceList, TextView tvAddDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDeviceList = rvDeviceList;
    this.tvAddDevice = tvAddDevice;
  }

  public abstract void setV(@Nullable DeviceSwitchActivity v);

  /**
   * Null until setV has run, and after setV(null).
   */
  @Nullable
  public DeviceSwitchActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With no parent or with attachToRoot false, the inflated root is returned detached; the
    // component argument is passed through to ViewDataBinding with the layout id.
    return ViewDataBinding.<DActivityDeviceSwitchBinding>inflateInternal(inflater, R.layout.d_activity_device_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityDeviceSwitchBinding>inflateInternal(inflater, R.layout.d_activity_device_switch, null, false, component);
  }

  /**
   * Relies on the default DataBindingComponent; the view must come from d_activity_device_switch
   * for the cast below to hold.
   */
  public static DActivityDeviceSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityDeviceSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DActivityDeviceSwitchBinding)bind(component, view, R.layout.d_activity_device_switch);
  }
}
