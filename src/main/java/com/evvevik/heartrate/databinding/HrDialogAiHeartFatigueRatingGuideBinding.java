/*
 * Holds the dialog variable v for the fatigue rating guide layout, which exposes no view fields,
 * and gives static inflate and bind entry points for
 * R.layout.hr_dialog_ai_heart_fatigue_rating_guide. setV is abstract, and getV returns mV as last
 * stored by the subclass. Overloads without a component pass DataBindingUtil's default component
 * on to the deprecated overloads that take one.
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
 * Binding for the hr_dialog_ai_heart_fatigue_rating_guide layout (generated form).
 */
public abstract class HrDialogAiHeartFatigueRatingGuideBinding extends ViewDataBinding {
  @Bindable
  protected com.evvevik.heartrate.dialog.AiHeartFatigueRatingGuideDialog mV;

  /**
   * Only the root is bound, so there are no child view fields to assign.
   */
  protected HrDialogAiHeartFatigueRatingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.AiHeartFatigueRatingGuideDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.AiHeartFatigueRatingGuideDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingGuideBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating_guide, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached until a caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingGuideBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating_guide, null, false, component);
  }

  public static HrDialogAiHeartFatigueRatingGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogAiHeartFatigueRatingGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever ViewDataBinding.bind returns is cast to this type, so view should be the root of
    // the guide layout.
    return (HrDialogAiHeartFatigueRatingGuideBinding)bind(component, view, R.layout.hr_dialog_ai_heart_fatigue_rating_guide);
  }
}
