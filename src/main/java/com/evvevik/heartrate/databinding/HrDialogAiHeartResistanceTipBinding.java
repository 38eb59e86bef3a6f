/*
 * Declares the typed holder for the hr_dialog_ai_heart_resistance_tip layout. It holds the title,
 * description and tvKnow TextViews plus the bindable dialog variable mV. Every inflate and bind
 * overload ends in the data binding library with that one layout id, and the shorter overloads
 * fill in DataBindingUtil.getDefaultComponent(). setV is abstract and
 * HrDialogAiHeartResistanceTipBindingImpl implements it, so a caller inflates the layout and then
 * hands the dialog to setV before the views are bound.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.AiHeartResistanceTipDialog;

public abstract class HrDialogAiHeartResistanceTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Dialog read by the layout's expressions; in the shown code the subclass's setV is the only
   * writer, and it also marks the value dirty.
   */
  @Bindable
  protected AiHeartResistanceTipDialog mV;

  protected HrDialogAiHeartResistanceTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDesc, TextView tvKnow, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented in HrDialogAiHeartResistanceTipBindingImpl, which stores v in mV and schedules a
   * rebind; until that happens getV returns null.
   */
  public abstract void setV(@Nullable AiHeartResistanceTipDialog v);

  @Nullable
  public AiHeartResistanceTipDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogAiHeartResistanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrDialogAiHeartResistanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartResistanceTipBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_resistance_tip, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartResistanceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrDialogAiHeartResistanceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartResistanceTipBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_resistance_tip, null, false, component);
  }

  public static HrDialogAiHeartResistanceTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view really came from
   * R.layout.hr_dialog_ai_heart_resistance_tip.
   */
  @Deprecated
  public static HrDialogAiHeartResistanceTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HrDialogAiHeartResistanceTipBinding)bind(component, view, R.layout.hr_dialog_ai_heart_resistance_tip);
  }
}
