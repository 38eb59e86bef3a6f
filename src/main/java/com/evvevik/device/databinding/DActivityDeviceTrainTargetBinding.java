/*
 * Declares the typed view fields and the bound activity variable for the
 * d_activity_device_train_target layout, plus static factories that inflate or bind that layout.
 * Every inflate and bind overload ends in the library's inflateInternal or bind, always with
 * R.layout.d_activity_device_train_target. The concrete subclass supplies setV and the binding
 * logic.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

public abstract class DActivityDeviceTrainTargetBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flFragment;
    @NonNull
    public final TextView tvStart;
  /**
   * Holds the activity last passed to setV; getV returns it without any copy and may return null.
   */
  @Bindable
  protected com.evvevik.device.sportviews.DeviceTargetTrainActivity mV;
  protected DActivityDeviceTrainTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragment, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.tvStart = tvStart;
  }
  /**
   * Implementations must store the value in mV and schedule a rebind so the click binding picks it
   * up.
   */
  public abstract void setV(@Nullable com.evvevik.device.sportviews.DeviceTargetTrainActivity V);
  @Nullable
  public com.evvevik.device.sportviews.DeviceTargetTrainActivity getV() {
    return mV;
  }
  @NonNull
  public static DActivityDeviceTrainTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null when none is
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityDeviceTrainTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library decides whether the view is added to root from attachToRoot; root may be null.
    return ViewDataBinding.<DActivityDeviceTrainTargetBinding>inflateInternal(inflater, R.layout.d_activity_device_train_target, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DActivityDeviceTrainTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityDeviceTrainTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the inflated view is created unattached, and its layout params are not
    // resolved against any container.
    return ViewDataBinding.<DActivityDeviceTrainTargetBinding>inflateInternal(inflater, R.layout.d_activity_device_train_target, null, false, bindingComponent);
  }
  public static DActivityDeviceTrainTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DActivityDeviceTrainTargetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from d_activity_device_train_target; a different
    // layout would produce another binding type.
    return (DActivityDeviceTrainTargetBinding)bind(bindingComponent, view, R.layout.d_activity_device_train_target);
  }
}
