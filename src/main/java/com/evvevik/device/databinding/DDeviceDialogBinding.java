/*
 * Declares the typed view holder for the d_device_dialog layout: six views exposed as final
 * fields, plus one bindable DeviceDialog variable. Callers get an instance from inflate, which
 * builds the layout, or from bind, which wraps an already inflated root. Both paths go through
 * ViewDataBinding, so the concrete subclass is what comes back. The variable is written through
 * the abstract setV, whose subclass queues a rebind, and read back through getV.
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

import com.evvevik.device.R;
import com.evvevik.device.dialog.DeviceDialog;

public abstract class DDeviceDialogBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView tvDialogAffirm;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLine;

  /**
   * Backing value for the v variable. It stays null until setV is called, so getV can return null.
   */
  @Bindable
  protected DeviceDialog mV;

  /**
   * Receives views the subclass has already located. Several parameters share the TextView type,
   * so a swap in argument order would still compile and bind the wrong view.
   */
  protected DDeviceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, TextView tvDialogAffirm, TextView tvDialogCancel, TextView tvDialogContent,
      TextView tvDialogTitle, TextView tvLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.tvDialogAffirm = tvDialogAffirm;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLine = tvLine;
  }

  public abstract void setV(@Nullable DeviceDialog v);

  @Nullable
  public DeviceDialog getV() {
    return mV;
  }

  @NonNull
  public static DDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDeviceDialogBinding>inflateInternal(inflater, R.layout.d_device_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container and
    // is attached nowhere.
    return ViewDataBinding.<DDeviceDialogBinding>inflateInternal(inflater, R.layout.d_device_dialog, null, false, component);
  }

  public static DDeviceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDeviceDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a d_device_dialog hierarchy; the cast relies on binding that
    // layout id.
    return (DDeviceDialogBinding)bind(component, view, R.layout.d_device_dialog);
  }
}
