/*
 * Gives typed access to five text views of d_dialog_rate_connect_device and holds one untyped
 * bindable variable. The factory methods inflate or bind the layout through DataBindingUtil and
 * return the concrete subclass. The constructor fixes the view fields once. The variable, set
 * later through setV, decides in the subclass which object receives clicks from three of these
 * views: the finish text and the two device-status texts.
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
 * Binding of d_dialog_rate_connect_device: the views with ids that the module's code reaches.
 */
public abstract class DDialogRateConnectDeviceBinding extends ViewDataBinding {
  /**
   * The subclass's setV gives this view no click listener, and the same holds for tvTitle.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvFinish;

  /**
   * Clickable through the variable, like tvFinish and tvTreadmillDeviceStatus.
   */
  @NonNull
  public final android.widget.TextView tvHeartDeviceStatus;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTreadmillDeviceStatus;

  /**
   * Typed as Object so any host may be stored. Whether it receives clicks is decided at run time.
   */
  @Bindable
  protected Object mV;

  /**
   * Parameters follow the slot order 1 to 5 that the subclass casts from its bindings array.
   */
  protected DDialogRateConnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvFinish, android.widget.TextView tvHeartDeviceStatus, android.widget.TextView tvTitle, android.widget.TextView tvTreadmillDeviceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvFinish = tvFinish;
    this.tvHeartDeviceStatus = tvHeartDeviceStatus;
    this.tvTitle = tvTitle;
    this.tvTreadmillDeviceStatus = tvTreadmillDeviceStatus;
  }

  /**
   * The subclass replaces the listeners on three views on every call, so a later call with a
   * non-listener clears them.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogRateConnectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives an unattached view, as in the overload below.
    return ViewDataBinding.<DDialogRateConnectDeviceBinding>inflateInternal(inflater, R.layout.d_dialog_rate_connect_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogRateConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogRateConnectDeviceBinding>inflateInternal(inflater, R.layout.d_dialog_rate_connect_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogRateConnectDeviceBinding bind(@NonNull View view) {
    // The view must have been inflated from d_dialog_rate_connect_device for the cast to hold.
    return (DDialogRateConnectDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_rate_connect_device);
  }
}
