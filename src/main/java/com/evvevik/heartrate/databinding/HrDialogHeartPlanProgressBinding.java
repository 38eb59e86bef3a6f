/*
 * Exposes the seven views of the hr_dialog_heart_plan_progress layout and one bindable
 * HeartPlanProgressDialog variable. The views are two TextViews named for recreating and
 * cancelling, a tips label, an ImageView indicator, a ConstraintLayout container and two plain
 * Views for a progress background and fill. Static inflate and bind factories produce an instance,
 * and every path ends in the library call with R.layout.hr_dialog_heart_plan_progress. The
 * concrete subclass implements setV. getV returns the stored dialog, or null before setV is
 * called.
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
import com.evvevik.heartrate.dialog.HeartPlanProgressDialog;

public abstract class HrDialogHeartPlanProgressBinding extends ViewDataBinding {
  /**
   * A TextView despite the btn prefix, so only TextView and View members are available on it
   * without a cast.
   */
  @NonNull
  public final TextView btnRecreate;

  @NonNull
  public final ImageView ivBikeIndicator;

  @NonNull
  public final ConstraintLayout layoutProgressContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed only as View, so code that sizes or recolours it can use View methods such as
   * setLayoutParams or setBackgroundColor without a cast.
   */
  @NonNull
  public final View viewProgressBg;

  @NonNull
  public final View viewProgressFill;

  /**
   * Written by the subclass's setV; it remains null until a dialog is supplied.
   */
  @Bindable
  protected HeartPlanProgressDialog mV;

  /**
   * The seven view parameters are stored in the final fields below, fixing this instance to one
   * view tree.
   */
  protected HrDialogHeartPlanProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnRecreate, ImageView ivBikeIndicator,
      ConstraintLayout layoutProgressContainer, TextView tvCancel, TextView tvTips,
      View viewProgressBg, View viewProgressFill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecreate = btnRecreate;
    this.ivBikeIndicator = ivBikeIndicator;
    this.layoutProgressContainer = layoutProgressContainer;
    this.tvCancel = tvCancel;
    this.tvTips = tvTips;
    this.viewProgressBg = viewProgressBg;
    this.viewProgressFill = viewProgressFill;
  }

  /**
   * Implementations assign mV and schedule a rebind. This is the only path shown that sets the
   * value.
   */
  public abstract void setV(@Nullable HeartPlanProgressDialog v);

  @Nullable
  public HeartPlanProgressDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. The binding still refers to the layout's
    // own root view.
    return ViewDataBinding.<HrDialogHeartPlanProgressBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_progress, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it.
    return ViewDataBinding.<HrDialogHeartPlanProgressBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_progress, null, false, component);
  }

  public static HrDialogHeartPlanProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from hr_dialog_heart_plan_progress, because that id selects which
    // binding is built.
    return (HrDialogHeartPlanProgressBinding)bind(component, view, R.layout.hr_dialog_heart_plan_progress);
  }
}
