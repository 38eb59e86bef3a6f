/*
 * Declares the typed handle for the h_dialog_home_target layout: nine public view references plus
 * one bindable dialog variable whose setter the concrete binding supplies. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and bind attaches to a
 * view that already carries the layout. Overloads without a component argument fill in
 * DataBindingUtil's default component. A caller inflates or binds, sets the dialog through setV,
 * and can reach views such as tvBmiValue or llBmiChart through the public fields.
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

import com.evvevik.home.R;

public abstract class HDialogHomeTargetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.ImageView ivTargetClose;

  @NonNull
  public final android.widget.LinearLayout llBmiChart;

  @NonNull
  public final android.widget.LinearLayout llBmiChartNum;

  @NonNull
  public final android.widget.LinearLayout llBmiStatus;

  @NonNull
  public final android.widget.TextView tvBmiDetail;

  @NonNull
  public final android.widget.TextView tvBmiValue;

  @NonNull
  public final android.widget.TextView tvGoModify;

  @NonNull
  public final android.widget.TextView tvWeightData;

  /**
   * Kept in the base class so getV works on any subclass; the concrete setV writes it alongside
   * its own dirty bit.
   */
  @Bindable
  protected com.evvevik.home.dialog.HomeTargetDialog mV;

  /**
   * The views arrive already looked up and cast by the subclass, in the order of its bindings
   * array; _localFieldCount is how many observable fields the subclass watches, 0 in the shown
   * subclass.
   */
  protected HDialogHomeTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivArrow, android.widget.ImageView ivTargetClose, android.widget.LinearLayout llBmiChart, android.widget.LinearLayout llBmiChartNum, android.widget.LinearLayout llBmiStatus, android.widget.TextView tvBmiDetail, android.widget.TextView tvBmiValue, android.widget.TextView tvGoModify, android.widget.TextView tvWeightData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivTargetClose = ivTargetClose;
    this.llBmiChart = llBmiChart;
    this.llBmiChartNum = llBmiChartNum;
    this.llBmiStatus = llBmiStatus;
    this.tvBmiDetail = tvBmiDetail;
    this.tvBmiValue = tvBmiValue;
    this.tvGoModify = tvGoModify;
    this.tvWeightData = tvWeightData;
  }

  /**
   * Abstract so the concrete binding can pair storing the value with its dirty-flag bookkeeping
   * and rebind request; null is accepted.
   */
  public abstract void setV(@Nullable com.evvevik.home.dialog.HomeTargetDialog v);

  @Nullable
  public com.evvevik.home.dialog.HomeTargetDialog getV() {
    return mV;
  }

  @NonNull
  public static HDialogHomeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component; with attachToRoot
    // true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogHomeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogHomeTargetBinding>inflateInternal(inflater, R.layout.h_dialog_home_target, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogHomeTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogHomeTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the inflated view is not attached and gets no layout params from a
    // parent, so the caller adds getRoot() wherever it needs it.
    return ViewDataBinding.<HDialogHomeTargetBinding>inflateInternal(inflater, R.layout.h_dialog_home_target, null, false, component);
  }

  public static HDialogHomeTargetBinding bind(@NonNull View view) {
    // The view must be the root of an inflated h_dialog_home_target layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogHomeTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view and layout id is of this type.
    return (HDialogHomeTargetBinding)bind(component, view, R.layout.h_dialog_home_target);
  }
}
