/*
 * Abstract binding type for one bar item layout: an MPAndroidChart LineChart, a RadiusCardView
 * container and a text view, all passed in by the subclass constructor and exposed as final
 * fields. There are no variables, so chart data and any text must be set by the code that holds
 * the binding. Instances are created through the static inflate overloads, or attached to an
 * existing root with bind.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_view_bar_item. The view fields are set once in the constructor.
 */
public abstract class PViewBarItemBinding extends ViewDataBinding {
  /**
   * The binding never sets chart data; until the holder supplies it, the LineChart has nothing to
   * plot.
   */
  @NonNull
  public final com.github.mikephil.charting.charts.LineChart chart;

  /**
   * The subclass casts its slot to this app view type, so the layout needs a RadiusCardView at
   * this id.
   */
  @NonNull
  public final com.evvevik.player.views.RadiusCardView layoutContent;

  @NonNull
  public final android.widget.TextView tvClick;

  /**
   * The parameter order is chart, layoutContent, tvClick, and the subclass has to pass its slots
   * in that order.
   */
  protected PViewBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.mikephil.charting.charts.LineChart chart, com.evvevik.player.views.RadiusCardView layoutContent, android.widget.TextView tvClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.layoutContent = layoutContent;
    this.tvClick = tvClick;
  }

  @NonNull
  public static PViewBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PViewBarItemBinding>inflateInternal(inflater, R.layout.p_view_bar_item, root, attachToRoot, component);
  }

  @NonNull
  public static PViewBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return ViewDataBinding.<PViewBarItemBinding>inflateInternal(inflater, R.layout.p_view_bar_item, null, false, component);
  }

  public static PViewBarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PViewBarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a p_view_bar_item inflation for the cast to hold.
    return (PViewBarItemBinding)bind(component, view, R.layout.p_view_bar_item);
  }
}
