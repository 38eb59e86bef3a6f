/*
 * Declares the binding for a power-test result row and exposes its seven views as public final
 * fields: one ImageView and six TextViews. The protected constructor receives views that have
 * already been looked up and stores them; no bindable variables are declared. Each static inflate
 * and bind overload resolves to inflateInternal or bind with the result-row layout. When none is
 * passed, DataBindingUtil's default component is used.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MAdapterPowerTestResultBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once, in the constructor, and cannot be reassigned.
   */
  @NonNull
  public final android.widget.TextView fontNum;

  @NonNull
  public final android.widget.ImageView ivDeviceImg;

  @NonNull
  public final android.widget.TextView tvAll;

  @NonNull
  public final android.widget.TextView tvMerit;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTest;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The implementation in this package passes 0 for _localFieldCount and supplies each view from
   * its own slot of the mapped array.
   */
  protected MAdapterPowerTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fontNum,
      android.widget.ImageView ivDeviceImg,
      android.widget.TextView tvAll,
      android.widget.TextView tvMerit,
      android.widget.TextView tvName,
      android.widget.TextView tvTest,
      android.widget.TextView tvTime) {
    // The base class must be set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fontNum = fontNum;
    this.ivDeviceImg = ivDeviceImg;
    this.tvAll = tvAll;
    this.tvMerit = tvMerit;
    this.tvName = tvName;
    this.tvTest = tvTest;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MAdapterPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MAdapterPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the row is also
    // added to it.
    return ViewDataBinding.<MAdapterPowerTestResultBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_adapter_power_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static MAdapterPowerTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MAdapterPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given parent layout parameters.
    return ViewDataBinding.<MAdapterPowerTestResultBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_adapter_power_test_result, null, false, component);
  }

  public static MAdapterPowerTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MAdapterPowerTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from the power-test result layout.
    return (MAdapterPowerTestResultBinding)bind(component, view, com.evvevik.me.R.layout.m_adapter_power_test_result);
  }
}
