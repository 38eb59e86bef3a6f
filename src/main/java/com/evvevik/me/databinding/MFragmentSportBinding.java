/*
 * Gives typed access to the layout m_fragment_sport, which holds a bar chart, a line chart, an
 * empty-state FrameLayout and one SportFragment variable named v. Each static inflate or bind
 * overload that takes no component fetches the default component and forwards to its deprecated
 * sibling. That sibling passes the layout resource to ViewDataBinding. MFragmentSportBindingImpl
 * implements the abstract setV, and getV returns the stored value.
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

public abstract class MFragmentSportBinding extends ViewDataBinding {
  /**
   * The chart views are public and final, so callers configure and fill them directly rather than
   * through bound variables.
   */
  @NonNull
  public final com.evvevik.chartexport.AlwaysShowMarkViewBarChart barChart;

  @NonNull
  public final android.widget.FrameLayout emptyLayout;

  @NonNull
  public final com.evvevik.chartexport.AlwaysShowMarkViewLineChart lineChart;

  /**
   * Written only through setV; it stays null until that call.
   */
  @Bindable
  protected com.evvevik.me.SportFragment mV;

  /**
   * Parameters come in alphabetical order, while the subclass finds the views in slots 1, 3 and 2.
   */
  protected MFragmentSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.evvevik.chartexport.AlwaysShowMarkViewBarChart barChart,
      android.widget.FrameLayout emptyLayout,
      com.evvevik.chartexport.AlwaysShowMarkViewLineChart lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.emptyLayout = emptyLayout;
    this.lineChart = lineChart;
  }

  public abstract void setV(@Nullable com.evvevik.me.SportFragment v);

  @Nullable
  public com.evvevik.me.SportFragment getV() {
    return mV;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; a null root leaves it detached.
   */
  @NonNull
  public static MFragmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentSportBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_sport, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent, so the caller must place the returned root view.
   */
  @NonNull
  @Deprecated
  public static MFragmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentSportBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_sport, null, false, component);
  }

  /**
   * Wraps a view already inflated from m_fragment_sport, using the default component.
   */
  public static MFragmentSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentSportBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_sport);
  }
}
