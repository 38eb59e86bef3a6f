/*
 * Gives typed access to the close icon and bind label of the hr_dialog_rate_mode layout and holds
 * one bindable variable, v, a DialogRateHeartBind. Static inflate and bind methods obtain the
 * concrete binding through ViewDataBinding by layout id, and setV is left abstract for that class
 * to track its own dirty bit.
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
 * Binding for the hr_dialog_rate_mode layout (generated form).
 */
public abstract class HrDialogRateModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvBind;

  /**
   * Last value given to setV, null until then; getV returns it and the concrete class reads it on
   * rebind.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.DialogRateHeartBind mV;

  /**
   * Views come in the subclass's slot order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected HrDialogRateModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvBind = tvBind;
  }

  /**
   * Abstract because the dirty bit for v lives in the concrete binding.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.DialogRateHeartBind v);

  @Nullable
  public com.evvevik.heartrate.dialog.DialogRateHeartBind getV() {
    return mV;
  }

  @NonNull
  public static HrDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller adds the returned root; root only lends layout
    // parameters.
    return ViewDataBinding.<HrDialogRateModeBinding>inflateInternal(inflater, R.layout.hr_dialog_rate_mode, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogRateModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<HrDialogRateModeBinding>inflateInternal(inflater, R.layout.hr_dialog_rate_mode, null, false, component);
  }

  public static HrDialogRateModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogRateModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from hr_dialog_rate_mode, the layout id used for the
    // lookup.
    return (HrDialogRateModeBinding)bind(component, view, R.layout.hr_dialog_rate_mode);
  }
}
