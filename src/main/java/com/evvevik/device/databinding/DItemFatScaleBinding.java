/*
 * Exposes the d_item_fat_scale layout's tvData and tvStatus text views and a single Object-typed
 * bean variable set through the abstract setBean. The factories inflate the layout or wrap an
 * existing view using the default binding component. getBean returns the last value passed in,
 * which may be null.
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
 * Binding of d_item_fat_scale: the views with ids that the module's code reaches.
 */
public abstract class DItemFatScaleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvData;

  @NonNull
  public final android.widget.TextView tvStatus;

  @Bindable
  protected Object mBean;

  /**
   * Receives tvData, then tvStatus, from the subclass, which reads them from slots 1 and 2 of its
   * mapped array.
   */
  protected DItemFatScaleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvData, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvData = tvData;
    this.tvStatus = tvStatus;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DItemFatScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemFatScaleBinding>inflateInternal(inflater, R.layout.d_item_fat_scale, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemFatScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return ViewDataBinding.<DItemFatScaleBinding>inflateInternal(inflater, R.layout.d_item_fat_scale, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemFatScaleBinding bind(@NonNull View view) {
    return (DItemFatScaleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_fat_scale);
  }
}
