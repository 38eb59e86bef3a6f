/*
 * Offers static inflate and bind entry points for
 * R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg. Unlike the other binding classes here, it
 * declares no view fields and no variable, so a binding of this type only gives access to its root
 * view. The overloads without a component fill in DataBindingUtil's default one.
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
 * Binding for the hr_dialog_ai_heart_fatigue_rating_guide_msg layout (generated form).
 */
public abstract class HrDialogAiHeartFatigueRatingGuideMsgBinding extends ViewDataBinding {
  /**
   * With no fields to assign, this only forwards to ViewDataBinding; the concrete subclass passes
   * 0 for _localFieldCount.
   */
  protected HrDialogAiHeartFatigueRatingGuideMsgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingGuideMsgBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view comes back without a parent or
    // parent-derived layout params.
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingGuideMsgBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg, null, false, component);
  }

  public static HrDialogAiHeartFatigueRatingGuideMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view should come from the guide message
    // layout.
    return (HrDialogAiHeartFatigueRatingGuideMsgBinding)bind(component, view, R.layout.hr_dialog_ai_heart_fatigue_rating_guide_msg);
  }
}
