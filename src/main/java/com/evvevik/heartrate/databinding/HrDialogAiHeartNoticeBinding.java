/*
 * Declares three views and the dialog variable v for the notice dialog layout, plus static inflate
 * and bind entry points for R.layout.hr_dialog_ai_heart_notice. The constructor assigns the
 * CheckBox and two TextViews once, from arguments the subclass supplies in a fixed order. setV is
 * abstract and getV returns mV. Overloads with no component use DataBindingUtil's default one and
 * delegate to the deprecated overloads.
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
 * Binding for the hr_dialog_ai_heart_notice layout (generated form).
 */
public abstract class HrDialogAiHeartNoticeBinding extends ViewDataBinding {
  /**
   * Assigned in the constructor, but executeBindings in HrDialogAiHeartNoticeBindingImpl does not
   * touch it; only tvKnow and tvNotStart get vbClick.
   */
  @NonNull
  public final android.widget.CheckBox cbNotAlertAgain;

  @NonNull
  public final android.widget.TextView tvKnow;

  @NonNull
  public final android.widget.TextView tvNotStart;

  @Bindable
  protected com.evvevik.heartrate.dialog.AiHeartNoticeDialog mV;

  /**
   * The subclass passes bindings[1] to bindings[3] in this parameter order, and 0 local fields.
   */
  protected HrDialogAiHeartNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbNotAlertAgain, android.widget.TextView tvKnow, android.widget.TextView tvNotStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotAlertAgain = cbNotAlertAgain;
    this.tvKnow = tvKnow;
    this.tvNotStart = tvNotStart;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.AiHeartNoticeDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.AiHeartNoticeDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogAiHeartNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<HrDialogAiHeartNoticeBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_notice, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartNoticeBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_notice, null, false, component);
  }

  public static HrDialogAiHeartNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogAiHeartNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view belongs to hr_dialog_ai_heart_notice; a binding of another type would
    // throw ClassCastException.
    return (HrDialogAiHeartNoticeBinding)bind(component, view, R.layout.hr_dialog_ai_heart_notice);
  }
}
