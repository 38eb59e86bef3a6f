package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MItemHeartRateProtectionValueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvValue;

  protected MItemHeartRateProtectionValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MItemHeartRateProtectionValueBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_item_heart_rate_protection_value, root, attachToRoot, component);
  }

  @NonNull
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MItemHeartRateProtectionValueBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_item_heart_rate_protection_value, null, false, component);
  }

  public static MItemHeartRateProtectionValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MItemHeartRateProtectionValueBinding bind(@NonNull View view, @Nullable Object component) {
    return (MItemHeartRateProtectionValueBinding)bind(component, view, com.evvevik.me.R.layout.m_item_heart_rate_protection_value);
  }
}
