/*
 * Declares the typed holder for the hr_dialog_heart_assessment_confirm layout. It exposes a top
 * banner, a title, a message, a confirm TextView and four matching rows for sex, age, height and
 * weight. Each row has a FrameLayout, a label TextView, a LinearLayout around a value TextView,
 * and a plain View named view…Click. The bindable mV holds the HeartAssessmentConfirmDialog; setV
 * is abstract and HrDialogHeartAssessmentConfirmBindingImpl implements it. Every inflate and bind
 * overload reaches the data binding library with the same layout id, and the shorter overloads
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog;

public abstract class HrDialogHeartAssessmentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopBanner;

  /**
   * Container for the age row; layoutHeight, layoutSex and layoutWeight below have the same shape,
   * and the binding sets nothing on any of the four.
   */
  @NonNull
  public final FrameLayout layoutAge;

  @NonNull
  public final LinearLayout layoutAgeValue;

  @NonNull
  public final FrameLayout layoutHeight;

  @NonNull
  public final LinearLayout layoutHeightValue;

  @NonNull
  public final FrameLayout layoutSex;

  @NonNull
  public final LinearLayout layoutSexValue;

  @NonNull
  public final FrameLayout layoutWeight;

  @NonNull
  public final LinearLayout layoutWeightValue;

  @NonNull
  public final TextView tvAgeLabel;

  /**
   * The binding writes no text to tvAgeValue or to the other value TextViews; whatever they show
   * comes from the layout or from code that holds this reference.
   */
  @NonNull
  public final TextView tvAgeValue;

  /**
   * Once a dialog is bound, tvConfirm gets the same click listener as the four view…Click views.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHeightLabel;

  @NonNull
  public final TextView tvHeightValue;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSexLabel;

  @NonNull
  public final TextView tvSexValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * A bare View per row whose only role in the binding is to carry the dialog's click listener;
   * the subclass sets that listener to null while mV is null.
   */
  @NonNull
  public final View viewAgeClick;

  @NonNull
  public final View viewHeightClick;

  @NonNull
  public final View viewSexClick;

  @NonNull
  public final View viewWeightClick;

  /**
   * Dialog whose onClick receives taps; the subclass's setV writes it, and getV returns null
   * before that.
   */
  @Bindable
  protected HeartAssessmentConfirmDialog mV;

  /**
   * Receives views already resolved from the inflated layout, in the exact order the subclass's
   * super call uses. Several neighbouring parameters share a type, so a swap would compile
   * silently and bind the wrong view.
   */
  protected HrDialogHeartAssessmentConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTopBanner, FrameLayout layoutAge,
      LinearLayout layoutAgeValue, FrameLayout layoutHeight, LinearLayout layoutHeightValue,
      FrameLayout layoutSex, LinearLayout layoutSexValue, FrameLayout layoutWeight,
      LinearLayout layoutWeightValue, TextView tvAgeLabel, TextView tvAgeValue, TextView tvConfirm,
      TextView tvHeightLabel, TextView tvHeightValue, TextView tvMsg, TextView tvSexLabel,
      TextView tvSexValue, TextView tvTitle, TextView tvWeightLabel, TextView tvWeightValue,
      View viewAgeClick, View viewHeightClick, View viewSexClick, View viewWeightClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopBanner = ivTopBanner;
    this.layoutAge = layoutAge;
    this.layoutAgeValue = layoutAgeValue;
    this.layoutHeight = layoutHeight;
    this.layoutHeightValue = layoutHeightValue;
    this.layoutSex = layoutSex;
    this.layoutSexValue = layoutSexValue;
    this.layoutWeight = layoutWeight;
    this.layoutWeightValue = layoutWeightValue;
    this.tvAgeLabel = tvAgeLabel;
    this.tvAgeValue = tvAgeValue;
    this.tvConfirm = tvConfirm;
    this.tvHeightLabel = tvHeightLabel;
    this.tvHeightValue = tvHeightValue;
    this.tvMsg = tvMsg;
    this.tvSexLabel = tvSexLabel;
    this.tvSexValue = tvSexValue;
    this.tvTitle = tvTitle;
    this.tvWeightLabel = tvWeightLabel;
    this.tvWeightValue = tvWeightValue;
    this.viewAgeClick = viewAgeClick;
    this.viewHeightClick = viewHeightClick;
    this.viewSexClick = viewSexClick;
    this.viewWeightClick = viewWeightClick;
  }

  public abstract void setV(@Nullable HeartAssessmentConfirmDialog v);

  @Nullable
  public HeartAssessmentConfirmDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartAssessmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrDialogHeartAssessmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrDialogHeartAssessmentConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_assessment_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartAssessmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root view's layout params are not resolved against a container, and the
   * result stays detached.
   */
  @Deprecated
  @NonNull
  public static HrDialogHeartAssessmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrDialogHeartAssessmentConfirmBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_assessment_confirm, null, false, component);
  }

  public static HrDialogHeartAssessmentConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartAssessmentConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from R.layout.hr_dialog_heart_assessment_confirm.
    return (HrDialogHeartAssessmentConfirmBinding)bind(component, view, R.layout.hr_dialog_heart_assessment_confirm);
  }
}
