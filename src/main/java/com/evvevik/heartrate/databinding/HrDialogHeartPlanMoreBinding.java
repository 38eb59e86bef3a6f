/*
 * Declares the twelve views of the hr_dialog_heart_plan_more layout: three groups, each made of a
 * ConstraintLayout, a TextView and an ImageView, named for adjusting training days, history and
 * regeneration, plus a header layout, a title and a cancel label. It also holds one bindable
 * HeartPlanMoreDialog variable. Static factories inflate the layout or attach to an existing view,
 * and every route ends in the library's inflateInternal or bind with
 * R.layout.hr_dialog_heart_plan_more. The concrete subclass implements setV and turns a new value
 * into view updates. getV returns that stored value, or null before setV is called.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.HeartPlanMoreDialog;

public abstract class HrDialogHeartPlanMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdjustTrainingDaysArrow;

  @NonNull
  public final ImageView ivHistoryArrow;

  @NonNull
  public final ImageView ivRegenerateArrow;

  @NonNull
  public final ConstraintLayout layoutAdjustTrainingDays;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final ConstraintLayout layoutRegenerate;

  @NonNull
  public final TextView tvAdjustTrainingDays;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRegenerate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The dialog most recently given to setV; it stays null until then.
   */
  @Bindable
  protected HeartPlanMoreDialog mV;

  /**
   * Each reference is assigned once and the fields are final, so an instance is tied to one
   * inflated view tree for its whole life.
   */
  protected HrDialogHeartPlanMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdjustTrainingDaysArrow, ImageView ivHistoryArrow,
      ImageView ivRegenerateArrow, ConstraintLayout layoutAdjustTrainingDays,
      ConstraintLayout layoutHeader, ConstraintLayout layoutHistory,
      ConstraintLayout layoutRegenerate, TextView tvAdjustTrainingDays, TextView tvCancel,
      TextView tvHistory, TextView tvRegenerate, TextView tvTitle) {
    // _localFieldCount is the number of observable fields the subclass watches. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdjustTrainingDaysArrow = ivAdjustTrainingDaysArrow;
    this.ivHistoryArrow = ivHistoryArrow;
    this.ivRegenerateArrow = ivRegenerateArrow;
    this.layoutAdjustTrainingDays = layoutAdjustTrainingDays;
    this.layoutHeader = layoutHeader;
    this.layoutHistory = layoutHistory;
    this.layoutRegenerate = layoutRegenerate;
    this.tvAdjustTrainingDays = tvAdjustTrainingDays;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
    this.tvRegenerate = tvRegenerate;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value in mV and schedule a rebind. Writing mV directly from the
   * package would skip that step and leave the views unrefreshed.
   */
  public abstract void setV(@Nullable HeartPlanMoreDialog v);

  @Nullable
  public HeartPlanMoreDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller never has to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. The binding is returned either
    // way and still refers to the inflated layout's own views.
    return ViewDataBinding.<HrDialogHeartPlanMoreBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_more, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root has none until the caller adds it somewhere.
    return ViewDataBinding.<HrDialogHeartPlanMoreBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_more, null, false, component);
  }

  public static HrDialogHeartPlanMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from hr_dialog_heart_plan_more, because the layout id given
    // here selects which binding class is built.
    return (HrDialogHeartPlanMoreBinding)bind(component, view, R.layout.hr_dialog_heart_plan_more);
  }
}
