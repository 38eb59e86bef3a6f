/*
 * Abstract binding for the heart-rate model row in device selection. It exposes no views by id and
 * holds a single bean variable in mBean. The subclass must implement setBean so that it stores
 * into mBean, which getBean returns, and the static inflate and bind methods return the binding
 * created for R.layout.d_activity_select_device_heart_item.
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
 * Binding of d_activity_select_device_heart_item: the views with ids that the module's code reaches.
 */
public abstract class DActivitySelectDeviceHeartItemBinding extends ViewDataBinding {
  /**
   * Typed as Object here; the subclass casts it to the record type when binding.
   */
  @Bindable
  protected Object mBean;

  /**
   * No view fields are passed, because no view in this layout is reached by id.
   */
  protected DActivitySelectDeviceHeartItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DActivitySelectDeviceHeartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the row to root; otherwise root only supplies layout params.
    return ViewDataBinding.<DActivitySelectDeviceHeartItemBinding>inflateInternal(inflater, R.layout.d_activity_select_device_heart_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivitySelectDeviceHeartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivitySelectDeviceHeartItemBinding>inflateInternal(inflater, R.layout.d_activity_select_device_heart_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivitySelectDeviceHeartItemBinding bind(@NonNull View view) {
    return (DActivitySelectDeviceHeartItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_select_device_heart_item);
  }
}
