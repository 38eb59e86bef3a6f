/*
 * Declares the binding for one row of the device-selection dialog, whose one named view is the
 * TextView tvContent. The protected constructor receives that view, already looked up, and stores
 * it. The static inflate and bind overloads all end in inflateInternal or bind with the row layout
 * id. The overloads without a component pass DataBindingUtil's default one.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MDialogDataCenterDeviceSelectItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped slot, and cannot be reassigned.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  protected MDialogDataCenterDeviceSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent) {
    // The base class must be set up before the view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static MDialogDataCenterDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogDataCenterDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the row is also
    // added to it.
    return ViewDataBinding.<MDialogDataCenterDeviceSelectItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_dialog_data_center_device_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogDataCenterDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogDataCenterDeviceSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given parent layout parameters.
    return ViewDataBinding.<MDialogDataCenterDeviceSelectItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_dialog_data_center_device_select_item, null, false, component);
  }

  public static MDialogDataCenterDeviceSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MDialogDataCenterDeviceSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from the device-selection row layout.
    return (MDialogDataCenterDeviceSelectItemBinding)bind(component, view, com.evvevik.me.R.layout.m_dialog_data_center_device_select_item);
  }
}
