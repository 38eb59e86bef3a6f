/*
 * Declares the binding for one sports-settings row: it keeps the row's SportsSettingsBean in mBean
 * and offers static factories that inflate or bind the item layout. Every inflate and bind
 * overload ends in the base class's inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil's default one. Subclasses supply setBean; the
 * implementation in this package stores the bean and schedules a rebind.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivitySportsSettingsItemBinding extends ViewDataBinding {
  @Bindable
  protected com.evvevik.common.bean.SportsSettingsBean mBean;

  protected MActivitySportsSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable com.evvevik.common.bean.SportsSettingsBean bean);

  @Nullable
  public com.evvevik.common.bean.SportsSettingsBean getBean() {
    // Returns whatever setBean last stored, including null.
    return mBean;
  }

  @NonNull
  public static MActivitySportsSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivitySportsSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new row is
    // also added to it.
    return ViewDataBinding.<MActivitySportsSettingsItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivitySportsSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivitySportsSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is neither attached nor given parent layout parameters.
    return ViewDataBinding.<MActivitySportsSettingsItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_settings_item, null, false, component);
  }

  public static MActivitySportsSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivitySportsSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from the sports-settings item layout.
    return (MActivitySportsSettingsItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_sports_settings_item);
  }
}
