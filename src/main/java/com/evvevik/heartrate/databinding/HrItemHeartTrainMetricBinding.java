/*
 * Holds typed references to the four named views of the hr_item_heart_train_metric layout: a
 * ConstraintLayout container, the metric name and value texts, and a help icon. The inflate
 * overloads create the layout, and the bind overloads wrap an existing tree of it. Both go through
 * the data binding library, which builds the concrete binding and passes the views to the
 * protected constructor.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

public abstract class HrItemHeartTrainMetricBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMetricHelp;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvMetricName;

  @NonNull
  public final TextView tvMetricValue;

  /**
   * Views arrive in alphabetical field order; tvMetricName and tvMetricValue share a type, so
   * swapped arguments would still compile and show the name and the value in each other's place.
   */
  protected HrItemHeartTrainMetricBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMetricHelp, ConstraintLayout layoutRoot,
      TextView tvMetricName, TextView tvMetricValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMetricHelp = ivMetricHelp;
    this.layoutRoot = layoutRoot;
    this.tvMetricName = tvMetricName;
    this.tvMetricValue = tvMetricValue;
  }

  @NonNull
  public static HrItemHeartTrainMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the new tree
    // is added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartTrainMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartTrainMetricBinding>inflateInternal(inflater, R.layout.hr_item_heart_train_metric, root, attachToRoot, component);
  }

  @NonNull
  public static HrItemHeartTrainMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartTrainMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartTrainMetricBinding>inflateInternal(inflater, R.layout.hr_item_heart_train_metric, null, false, component);
  }

  public static HrItemHeartTrainMetricBinding bind(@NonNull View view) {
    // The view passed in must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrItemHeartTrainMetricBinding bind(@NonNull View view, @Nullable Object component) {
    return (HrItemHeartTrainMetricBinding)bind(component, view, R.layout.hr_item_heart_train_metric);
  }
}
