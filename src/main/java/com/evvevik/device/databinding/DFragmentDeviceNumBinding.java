/*
 * Gives typed access to the d_fragment_device_num layout through five view fields: two TextViews,
 * a FreeVertcalSralRulerView and two NoPaddingTextViews. The constructor sets them once and they
 * never change. No bindable variables are declared. All four inflate overloads reach
 * ViewDataBinding.inflateInternal with this layout, and both bind overloads reach
 * ViewDataBinding.bind. Each returns a subclass instance that fills these fields.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.calderel.scalruerview.FreeVertcalSralRulerView;

public abstract class DFragmentDeviceNumBinding extends ViewDataBinding {
  @NonNull
  public final TextView line;

  @NonNull
  public final FreeVertcalSralRulerView rulerViewNum;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final NoPaddingTextView tvTargetNum;

  @NonNull
  public final NoPaddingTextView tvUnit;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0. The view parameters arrive in alphabetical name order, not layout order.
   */
  protected DFragmentDeviceNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView line, FreeVertcalSralRulerView rulerViewNum, TextView tvCustom,
      NoPaddingTextView tvTargetNum, NoPaddingTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.rulerViewNum = rulerViewNum;
    this.tvCustom = tvCustom;
    this.tvTargetNum = tvTargetNum;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static DFragmentDeviceNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent. With attachToRoot true, the inflated root joins
    // the given parent. Otherwise the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DFragmentDeviceNumBinding>inflateInternal(inflater, R.layout.d_fragment_device_num, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DFragmentDeviceNumBinding>inflateInternal(inflater, R.layout.d_fragment_device_num, null, false, component);
  }

  public static DFragmentDeviceNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceNumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (DFragmentDeviceNumBinding)bind(component, view, R.layout.d_fragment_device_num);
  }
}
