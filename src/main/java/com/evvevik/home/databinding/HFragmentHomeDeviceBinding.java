/*
 * Typed handle to the h_fragment_home_device layout, exposing its single RecyclerView and two
 * bindable variables. inflate and bind delegate to ViewDataBinding with the default or a given
 * component. A subclass implements setV and setIsJy, stores the values and triggers the rebind.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.HomeDeviceFragment;
import com.evvevik.home.R;

public abstract class HFragmentHomeDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HomeDeviceFragment mV;

  /**
   * Named mIsJy with setIsJy and getIsJy, whereas HFragmentHomeBinding uses mMIsJy with setMIsJy,
   * so code working with both bindings must call the matching name. It is boxed, and getIsJy
   * returns null until set.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * Only recyclerView is kept as a field; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected HFragmentHomeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setV(@Nullable HomeDeviceFragment v);

  @Nullable
  public HomeDeviceFragment getV() {
    return mV;
  }

  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HFragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeDeviceBinding>inflateInternal(inflater, R.layout.h_fragment_home_device, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no layout params from a container.
    return ViewDataBinding.<HFragmentHomeDeviceBinding>inflateInternal(inflater, R.layout.h_fragment_home_device, null, false, component);
  }

  public static HFragmentHomeDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The h_fragment_home_device id tells ViewDataBinding which layout the given view belongs to
    // before the result is cast.
    return (HFragmentHomeDeviceBinding)bind(component, view, R.layout.h_fragment_home_device);
  }
}
