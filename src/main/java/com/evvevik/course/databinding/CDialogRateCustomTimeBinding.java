/*
 * Holds the custom-time dialog's three EditTexts and two TextViews as final public fields, plus a
 * bindable RateCustomTimeDialog in mV. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.c_dialog_rate_custom_time. The shorter overloads
 * supply DataBindingUtil.getDefaultComponent(), a null parent or attach false. bind wraps a view
 * that is already inflated. The abstract setV is implemented by CDialogRateCustomTimeBindingImpl.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_dialog_rate_custom_time.
 */
public abstract class CDialogRateCustomTimeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etHour;

  @NonNull
  public final EditText etMin;

  @NonNull
  public final EditText etSec;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.RateCustomTimeDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.RateCustomTimeDialog v);

  @Nullable
  public com.evvevik.course.dialog.RateCustomTimeDialog getV() {
    return mV;
  }

  /**
   * The subclass passes these from slots 1 to 5 of its binding array, in this order.
   */
  protected CDialogRateCustomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etHour, EditText etMin, EditText etSec, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHour = etHour;
    this.etMin = etMin;
    this.etSec = etSec;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static CDialogRateCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent-aware path: root supplies layout params when non-null, and attachToRoot decides
    // whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogRateCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CDialogRateCustomTimeBinding>inflateInternal(inflater, R.layout.c_dialog_rate_custom_time, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogRateCustomTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogRateCustomTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attach false, so the caller decides where the
    // returned root view goes.
    return ViewDataBinding.<CDialogRateCustomTimeBinding>inflateInternal(inflater, R.layout.c_dialog_rate_custom_time, null, false, component);
  }

  public static CDialogRateCustomTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogRateCustomTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id; the view must come
    // from this layout.
    return (CDialogRateCustomTimeBinding)bind(component, view, R.layout.c_dialog_rate_custom_time);
  }
}
