/*
 * Exposes the four text views of the hr_dialog_heart_plan_improve_assess layout and one bindable
 * HeartPlanImproveAssessDialog variable, and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Callers get an instance from inflate or
 * bind and then call setV. The concrete subclass decides how a new value reaches the views. getV
 * only reads the field that setV writes, so it returns null until setV has been given a value.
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
import com.evvevik.heartrate.dialog.HeartPlanImproveAssessDialog;

public abstract class HrDialogHeartPlanImproveAssessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value passed to setV; it is protected so the subclass can write it and read it
   * again when it rebinds.
   */
  @Bindable
  protected HeartPlanImproveAssessDialog mV;

  protected HrDialogHeartPlanImproveAssessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable HeartPlanImproveAssessDialog v);

  @Nullable
  public HeartPlanImproveAssessDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanImproveAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the application-wide default component held by DataBindingUtil, which is null
    // if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanImproveAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is named in exactly two places in this
    // class: this call and the one in the parentless overload.
    return ViewDataBinding.<HrDialogHeartPlanImproveAssessBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_improve_assess, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanImproveAssessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanImproveAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that belongs to no parent, for example
    // to be handed to a dialog as its content.
    return ViewDataBinding.<HrDialogHeartPlanImproveAssessBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_improve_assess, null, false, component);
  }

  public static HrDialogHeartPlanImproveAssessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanImproveAssessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view instead of inflating a new one, so the view must come from this
    // same layout.
    return (HrDialogHeartPlanImproveAssessBinding)bind(component, view, R.layout.hr_dialog_heart_plan_improve_assess);
  }
}
