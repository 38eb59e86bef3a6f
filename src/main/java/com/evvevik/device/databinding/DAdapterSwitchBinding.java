/*
 * Abstract binding for the d_adapter_switch layout, holding four view references and one bindable
 * DeviceListBean.Records. The static factories come in pairs: overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent(). inflate builds the views from the layout
 * resource, while bind wraps an existing root. setBean is left to the subclass, which applies the
 * bean on its next binding pass.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.R;

public abstract class DAdapterSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvWeightManager;

  /**
   * Returned by getBean as soon as it is assigned, without waiting for a pending rebind. The
   * subclass reads it for the device image, the name text and the visibility tied to merit.
   */
  @Bindable
  protected DeviceListBean.Records mBean;

  /**
   * The parameter order must match the subclass's positional casts of the mapped views.
   */
  protected DAdapterSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, TextView tvDeviceName, TextView tvSwitch, TextView tvWeightManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvSwitch = tvSwitch;
    this.tvWeightManager = tvWeightManager;
  }

  public abstract void setBean(@Nullable DeviceListBean.Records bean);

  @Nullable
  public DeviceListBean.Records getBean() {
    return mBean;
  }

  @NonNull
  public static DAdapterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DAdapterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DAdapterSwitchBinding>inflateInternal(inflater, R.layout.d_adapter_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DAdapterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DAdapterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached, so the caller must
    // attach it.
    return ViewDataBinding.<DAdapterSwitchBinding>inflateInternal(inflater, R.layout.d_adapter_switch, null, false, component);
  }

  public static DAdapterSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DAdapterSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of d_adapter_switch, because that layout id selects the binding
    // being cast here.
    return (DAdapterSwitchBinding)bind(component, view, R.layout.d_adapter_switch);
  }
}
