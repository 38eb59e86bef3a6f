/*
 * Gives typed access to the hr_item_heart_train_resistance_wheel layout, whose one id-mapped view
 * is the TextView tvValue. The layout declares no variables. The subclass finds tvValue and hands
 * it to the protected constructor. Every inflate and bind overload goes through ViewDataBinding
 * with this layout's id, and the shorter ones supply DataBindingUtil.getDefaultComponent(), so
 * callers get the matching subclass without naming it.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_item_heart_train_resistance_wheel layout (generated form).
 */
public abstract class HrItemHeartTrainResistanceWheelBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned. No bound expression writes to it, so callers
   * set its content directly.
   */
  @NonNull
  public final android.widget.TextView tvValue;

  protected HrItemHeartTrainResistanceWheelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  @NonNull
  public static HrItemHeartTrainResistanceWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers only choose the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrItemHeartTrainResistanceWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartTrainResistanceWheelBinding>inflateInternal(inflater, R.layout.hr_item_heart_train_resistance_wheel, root, attachToRoot, component);
  }

  @NonNull
  public static HrItemHeartTrainResistanceWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrItemHeartTrainResistanceWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root, which the caller must place in a container.
    return ViewDataBinding.<HrItemHeartTrainResistanceWheelBinding>inflateInternal(inflater, R.layout.hr_item_heart_train_resistance_wheel, null, false, component);
  }

  public static HrItemHeartTrainResistanceWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrItemHeartTrainResistanceWheelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick this layout's subclass, and the cast relies on
    // that match.
    return (HrItemHeartTrainResistanceWheelBinding)bind(component, view, R.layout.hr_item_heart_train_resistance_wheel);
  }
}
