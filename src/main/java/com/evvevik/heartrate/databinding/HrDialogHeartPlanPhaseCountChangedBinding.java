/*
 * Exposes the four views of the hr_dialog_heart_plan_phase_count_changed layout, an ImageView
 * header and three TextViews, together with one bindable HeartPlanPhaseCountChangedDialog
 * variable. Static factories either inflate the layout, with or without a parent, or bind a view
 * already inflated from it. Callers then hand the dialog to setV, which the subclass implements,
 * and getV returns whatever value setV last stored.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.HeartPlanPhaseCountChangedDialog;

public abstract class HrDialogHeartPlanPhaseCountChangedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setV is called, so code that reads getV before then must handle null.
   */
  @Bindable
  protected HeartPlanPhaseCountChangedDialog mV;

  /**
   * Keeps the four references for the binding's whole life; they cannot be reassigned because the
   * fields are final.
   */
  protected HrDialogHeartPlanPhaseCountChangedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses must store the value and schedule a rebind so the views pick it up.
   */
  public abstract void setV(@Nullable HeartPlanPhaseCountChangedDialog v);

  @Nullable
  public HeartPlanPhaseCountChangedDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartPlanPhaseCountChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component, which is null unless the application installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanPhaseCountChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class can only ever inflate
    // hr_dialog_heart_plan_phase_count_changed.
    return ViewDataBinding.<HrDialogHeartPlanPhaseCountChangedBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_phase_count_changed, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartPlanPhaseCountChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartPlanPhaseCountChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach flag: the caller decides later where the root goes.
    return ViewDataBinding.<HrDialogHeartPlanPhaseCountChangedBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_plan_phase_count_changed, null, false, component);
  }

  public static HrDialogHeartPlanPhaseCountChangedBinding bind(@NonNull View view) {
    // Looks up a binding for a view inflated from this layout instead of creating a new view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartPlanPhaseCountChangedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id picks this binding type.
    return (HrDialogHeartPlanPhaseCountChangedBinding)bind(component, view, R.layout.hr_dialog_heart_plan_phase_count_changed);
  }
}
