/*
 * Abstract binding for the device-selection screen. It exposes the right-side LinearLayout and the
 * RecyclerView found by id, plus a variable v stored in mV. The subclass implements setV, which
 * must write mV so that getV returns it, and the static inflate and bind methods return the
 * binding created for R.layout.d_activity_select_device.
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
 * Binding of d_activity_select_device: the views with ids that the module's code reaches.
 */
public abstract class DActivitySelectDeviceBinding extends ViewDataBinding {
  /**
   * The subclass connects this view's clicks to v during its binding pass.
   */
  @NonNull
  public final android.widget.LinearLayout llRight;

  /**
   * Exposed so that screen code can attach its own adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected Object mV;

  protected DActivitySelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llRight, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRight = llRight;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass, which stores v and schedules the click wiring.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.d_activity_select_device, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.d_activity_select_device, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivitySelectDeviceBinding bind(@NonNull View view) {
    return (DActivitySelectDeviceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_select_device);
  }
}
