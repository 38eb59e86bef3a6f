/*
 * Binds the base_dialog_device_list layout: it exposes the layout's RecyclerView as a field and
 * holds one bindable variable, a DeviceListDialog that getV reads back. Callers get an instance
 * through the inflate or bind factories, which all end in ViewDataBinding.inflateInternal or bind
 * with the same layout id, and a concrete subclass supplies setV.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evvevik.common.R;
import com.evvevik.common.dialog.DeviceListDialog;

public abstract class BaseDialogDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Last value passed to setV; null until setV is called, and getV returns it as stored.
   */
  @Bindable
  protected DeviceListDialog mV;

  protected BaseDialogDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setV(@Nullable DeviceListDialog v);

  @Nullable
  public DeviceListDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogDeviceListBinding>inflateInternal(inflater, R.layout.base_dialog_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and the result is left detached.
    return ViewDataBinding.<BaseDialogDeviceListBinding>inflateInternal(inflater, R.layout.base_dialog_device_list, null, false, component);
  }

  public static BaseDialogDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a base_dialog_device_list hierarchy; the cast narrows the general
    // ViewDataBinding to this type.
    return (BaseDialogDeviceListBinding)bind(component, view, R.layout.base_dialog_device_list);
  }
}
