/*
 * Gives typed access to the d_fragment_device_fasciagun layout. It keeps that layout's tvTime
 * TextView, holds a bindable reference to the owning DeviceFasciaGunFragment, and offers static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout. Both
 * bind overloads end in ViewDataBinding.bind. Either way the caller gets a concrete subclass
 * instance whose constructor has already filled tvTime.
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
import com.evvevik.device.sportviews.DeviceFasciaGunFragment;

public abstract class DFragmentDeviceFasciagunBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  /**
   * Written only through the subclass's setV. getV returns whatever was stored last, and null
   * before that.
   */
  @Bindable
  protected DeviceFasciaGunFragment mV;

  protected DFragmentDeviceFasciagunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  public abstract void setV(@Nullable DeviceFasciaGunFragment v);

  @Nullable
  public DeviceFasciaGunFragment getV() {
    return mV;
  }

  @NonNull
  public static DFragmentDeviceFasciagunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent. With attachToRoot true, the inflated root is
    // added to the given parent. Otherwise the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceFasciagunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DFragmentDeviceFasciagunBinding>inflateInternal(inflater, R.layout.d_fragment_device_fasciagun, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceFasciagunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceFasciagunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root stays detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<DFragmentDeviceFasciagunBinding>inflateInternal(inflater, R.layout.d_fragment_device_fasciagun, null, false, component);
  }

  public static DFragmentDeviceFasciagunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceFasciagunBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this same layout.
    return (DFragmentDeviceFasciagunBinding)bind(component, view, R.layout.d_fragment_device_fasciagun);
  }
}
