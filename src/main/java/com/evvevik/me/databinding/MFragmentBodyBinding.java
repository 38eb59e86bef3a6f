/*
 * Declares the binding for the body fragment layout, which has a FrameLayout named emptyLayout and
 * a LineChart. It also holds a bindable BodyFragment in mV. The protected constructor stores the
 * two views it receives, and subclasses supply setV. Each static inflate and bind overload ends in
 * inflateInternal or bind with the body layout id. When none is passed, DataBindingUtil's default
 * component is used.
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

public abstract class MFragmentBodyBinding extends ViewDataBinding {
  /**
   * Both view fields are set once in the constructor and cannot be reassigned.
   */
  @NonNull
  public final android.widget.FrameLayout emptyLayout;

  @NonNull
  public final com.github.mikephil.charting.charts.LineChart lineChart;

  @Bindable
  protected com.evvevik.me.BodyFragment mV;

  protected MFragmentBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout emptyLayout,
      com.github.mikephil.charting.charts.LineChart lineChart) {
    // The base class must be set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.lineChart = lineChart;
  }

  /**
   * The implementation in this package stores the fragment, marks it dirty and schedules a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.me.BodyFragment v);

  @Nullable
  public com.evvevik.me.BodyFragment getV() {
    return mV;
  }

  @NonNull
  public static MFragmentBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the view is also
    // added to it.
    return ViewDataBinding.<MFragmentBodyBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_body, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<MFragmentBodyBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_body, null, false, component);
  }

  public static MFragmentBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from the body fragment layout.
    return (MFragmentBodyBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_body);
  }
}
