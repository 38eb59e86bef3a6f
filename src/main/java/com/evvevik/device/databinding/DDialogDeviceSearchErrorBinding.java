/*
 * Declares the typed view holder for the d_dialog_device_search_error layout. It exposes a
 * RecyclerView, a VBTitleBar and two TextViews, plus one bindable DeviceSearchErrorDialog
 * variable. inflate creates the layout and bind attaches to an existing root, both through
 * ViewDataBinding, which supplies the concrete binding. The variable is written through the
 * abstract setV and read through getV.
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

import com.evvevik.device.R;
import com.evvevik.device.dialog.DeviceSearchErrorDialog;
import com.v.base.VBTitleBar;

public abstract class DDialogDeviceSearchErrorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VBTitleBar titleBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Backing value for v. It is null until setV is called, so getV may return null.
   */
  @Bindable
  protected DeviceSearchErrorDialog mV;

  /**
   * Views arrive already located. tvHint and tvSubmit are both TextViews, so their positions here
   * must match the caller's order.
   */
  protected DDialogDeviceSearchErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, VBTitleBar titleBar, TextView tvHint,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvHint = tvHint;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable DeviceSearchErrorDialog v);

  @Nullable
  public DeviceSearchErrorDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogDeviceSearchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogDeviceSearchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only lends layout parameters; the view is not added to it.
    return ViewDataBinding.<DDialogDeviceSearchErrorBinding>inflateInternal(inflater, R.layout.d_dialog_device_search_error, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogDeviceSearchErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogDeviceSearchErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout parameters are applied and the root stays
    // detached.
    return ViewDataBinding.<DDialogDeviceSearchErrorBinding>inflateInternal(inflater, R.layout.d_dialog_device_search_error, null, false, component);
  }

  public static DDialogDeviceSearchErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogDeviceSearchErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a d_dialog_device_search_error hierarchy for the cast to
    // succeed.
    return (DDialogDeviceSearchErrorBinding)bind(component, view, R.layout.d_dialog_device_search_error);
  }
}
