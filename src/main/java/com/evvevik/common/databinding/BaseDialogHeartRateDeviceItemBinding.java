/*
 * Holds direct references to the five views of the heart-rate device item layout and provides the
 * ways to create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. The caller therefore gets back a concrete subclass whose
 * constructor fills the view fields. Overloads without a component argument fetch
 * DataBindingUtil's default component before delegating.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;

/**
 * Abstract so that the object returned by inflate or bind is the subclass that maps the views and
 * tracks dirty state; the fields are set once in the constructor and never reassigned.
 */
public abstract class BaseDialogHeartRateDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHeartRate;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and is passed
   * straight to ViewDataBinding.
   */
  protected BaseDialogHeartRateDeviceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBg, ImageView ivCheck, ProgressBar pbLoading,
      TextView tvDeviceName, TextView tvHeartRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBg = flBg;
    this.ivCheck = ivCheck;
    this.pbLoading = pbLoading;
    this.tvDeviceName = tvDeviceName;
    this.tvHeartRate = tvHeartRate;
  }

  @NonNull
  public static BaseDialogHeartRateDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHeartRateDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<BaseDialogHeartRateDeviceItemBinding>inflateInternal(inflater, R.layout.base_dialog_heart_rate_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogHeartRateDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHeartRateDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent layout
    // parameters; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<BaseDialogHeartRateDeviceItemBinding>inflateInternal(inflater, R.layout.base_dialog_heart_rate_device_item, null, false, component);
  }

  public static BaseDialogHeartRateDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogHeartRateDeviceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (BaseDialogHeartRateDeviceItemBinding)bind(component, view, R.layout.base_dialog_heart_rate_device_item);
  }
}
