/*
 * Defines the typed handle for the d_item_device_search layout: two text views with ids and one
 * bindable variable, bean, held as a plain Object. Callers set the variable through setBean, which
 * the subclass implements to mark it dirty and schedule a rebind. getBean just returns what was
 * last stored. The static factories inflate or wrap the layout with the default binding component.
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
 * Binding of d_item_device_search: the views with ids that the module's code reaches.
 */
public abstract class DItemDeviceSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConnectStatus;

  @NonNull
  public final android.widget.TextView tvDeviceTag;

  /**
   * Typed as Object here; the subclass casts it when binding, so a value of another type fails
   * only at that point.
   */
  @Bindable
  protected Object mBean;

  protected DItemDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConnectStatus, android.widget.TextView tvDeviceTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceTag = tvDeviceTag;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DItemDeviceSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemDeviceSearchBinding>inflateInternal(inflater, R.layout.d_item_device_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemDeviceSearchBinding>inflateInternal(inflater, R.layout.d_item_device_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemDeviceSearchBinding bind(@NonNull View view) {
    return (DItemDeviceSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_device_search);
  }
}
