/*
 * Declares typed references to the assessment notice dialog's checkbox and four texts, plus the
 * dialog variable, and offers static ways to inflate or bind that layout into this type. A
 * concrete subclass passes the looked-up views into the constructor and implements setV.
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
 * Binding for the hr_dialog_ai_heart_assessment_notice layout (generated form).
 */
public abstract class HrDialogAiHeartAssessmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbNotAlertAgain;

  @NonNull
  public final android.widget.TextView tvItemMsg1;

  @NonNull
  public final android.widget.TextView tvItemTitle1;

  @NonNull
  public final android.widget.TextView tvKnow;

  @NonNull
  public final android.widget.TextView tvNotStart;

  @Bindable
  protected com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog mV;

  /**
   * Each view is stored once in a final field, and _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected HrDialogAiHeartAssessmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbNotAlertAgain, android.widget.TextView tvItemMsg1, android.widget.TextView tvItemTitle1, android.widget.TextView tvKnow, android.widget.TextView tvNotStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotAlertAgain = cbNotAlertAgain;
    this.tvItemMsg1 = tvItemMsg1;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvKnow = tvKnow;
    this.tvNotStart = tvNotStart;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogAiHeartAssessmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, while the four-argument form lets a caller
    // pass its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartAssessmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed dialog layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<HrDialogAiHeartAssessmentNoticeBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_assessment_notice, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartAssessmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartAssessmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<HrDialogAiHeartAssessmentNoticeBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_assessment_notice, null, false, component);
  }

  public static HrDialogAiHeartAssessmentNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogAiHeartAssessmentNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, and a view from another layout
    // fails the cast.
    return (HrDialogAiHeartAssessmentNoticeBinding)bind(component, view, R.layout.hr_dialog_ai_heart_assessment_notice);
  }
}
