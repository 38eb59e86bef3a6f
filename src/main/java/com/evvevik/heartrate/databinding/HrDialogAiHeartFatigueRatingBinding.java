/*
 * Declares the views and the dialog variable v for the fatigue rating dialog layout, and offers
 * static ways to get a binding for it. The constructor fills the final view fields once, from
 * arguments the subclass passes in. setV is left abstract so the subclass can record v and
 * schedule a rebind, while getV returns the stored mV. The inflate overloads inflate
 * R.layout.hr_dialog_ai_heart_fatigue_rating through inflateInternal, and the bind overloads wrap
 * an existing view of that layout. Overloads with no component fall back to DataBindingUtil's
 * default component.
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
 * Binding for the hr_dialog_ai_heart_fatigue_rating layout (generated form).
 */
public abstract class HrDialogAiHeartFatigueRatingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivInfo;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  /**
   * This field is typed as AiHeartFatigueRatingView, so the view under this id in the layout has
   * to be of that class for the subclass's cast to succeed.
   */
  @NonNull
  public final com.evvevik.heartrate.views.AiHeartFatigueRatingView ratingView;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvLevelDesc;

  @NonNull
  public final android.widget.TextView tvLevelTitle;

  @NonNull
  public final android.widget.TextView tvSkip;

  @Bindable
  protected com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog mV;

  /**
   * HrDialogAiHeartFatigueRatingBindingImpl passes 0 as _localFieldCount, so no observable field
   * is watched, and the eight views must arrive in exactly this parameter order.
   */
  protected HrDialogAiHeartFatigueRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivInfo, android.widget.LinearLayout layoutContent, com.evvevik.heartrate.views.AiHeartFatigueRatingView ratingView, android.widget.TextView tvConfirm, android.widget.TextView tvLevel, android.widget.TextView tvLevelDesc, android.widget.TextView tvLevelTitle, android.widget.TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.layoutContent = layoutContent;
    this.ratingView = ratingView;
    this.tvConfirm = tvConfirm;
    this.tvLevel = tvLevel;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelTitle = tvLevelTitle;
    this.tvSkip = tvSkip;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards root and attachToRoot unchanged to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it; a null root gives neither.
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogAiHeartFatigueRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogAiHeartFatigueRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent until a caller adds it.
    return ViewDataBinding.<HrDialogAiHeartFatigueRatingBinding>inflateInternal(inflater, R.layout.hr_dialog_ai_heart_fatigue_rating, null, false, component);
  }

  public static HrDialogAiHeartFatigueRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogAiHeartFatigueRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view should come from
    // hr_dialog_ai_heart_fatigue_rating.
    return (HrDialogAiHeartFatigueRatingBinding)bind(component, view, R.layout.hr_dialog_ai_heart_fatigue_rating);
  }
}
