/*
 * Declares the typed view fields for the device-connect loading dialog layout and the static
 * factories that create or attach such a binding. Every inflate overload ends in inflateInternal
 * with R.layout.dr_device_connect_loading_dialog. bind casts what ViewDataBinding.bind returns for
 * that same layout. The concrete subclass fills the two view fields from the inflated views, and
 * the class holds no bindable variables.
 */
package com.evvevik.devicedatareport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

/**
 * Binding for dr_device_connect_loading_dialog.
 */
public abstract class DrDeviceConnectLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.evvevik.common.view.MiniLoadingView miniLoadingView;

  @NonNull
  public final android.widget.TextView tvTipMessage;

  /**
   * The concrete subclass calls this with views it has already located. _localFieldCount is how
   * many observable fields the base class should track.
   */
  protected DrDeviceConnectLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.evvevik.common.view.MiniLoadingView miniLoadingView, android.widget.TextView tvTipMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniLoadingView = miniLoadingView;
    this.tvTipMessage = tvTipMessage;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot true, the new view is added to
   * root right away.
   */
  @NonNull
  public static DrDeviceConnectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that lets the caller pass its own binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static DrDeviceConnectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrDeviceConnectLoadingDialogBinding>inflateInternal(inflater, R.layout.dr_device_connect_loading_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back unattached and its XML layout params are
   * not resolved against a parent.
   */
  @NonNull
  public static DrDeviceConnectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrDeviceConnectLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DrDeviceConnectLoadingDialogBinding>inflateInternal(inflater, R.layout.dr_device_connect_loading_dialog, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DrDeviceConnectLoadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrDeviceConnectLoadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dr_device_connect_loading_dialog.
    return (DrDeviceConnectLoadingDialogBinding)bind(component, view, R.layout.dr_device_connect_loading_dialog);
  }
}
