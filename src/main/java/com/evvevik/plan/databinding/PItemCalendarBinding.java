package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View viewBindingData;

  protected PItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewBindingData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewBindingData = viewBindingData;
  }

  @NonNull
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PItemCalendarBinding>inflateInternal(inflater, R.layout.p_item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PItemCalendarBinding>inflateInternal(inflater, R.layout.p_item_calendar, null, false, component);
  }

  public static PItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (PItemCalendarBinding)bind(component, view, R.layout.p_item_calendar);
  }
}
