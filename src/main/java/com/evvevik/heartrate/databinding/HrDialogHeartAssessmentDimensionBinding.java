/*
 * Declares the typed holder for the hr_dialog_heart_assessment_dimension layout. It holds tvTitle,
 * a NestedScrollView named scrollContent and tvKnow, plus the bindable
 * HeartAssessmentDimensionDialog mV. Every inflate and bind overload ends in the data binding
 * library with that layout id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). setV is abstract;
 * HrDialogHeartAssessmentDimensionBindingImpl implements it and is the only shown class that
 * writes mV.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.dialog.HeartAssessmentDimensionDialog;

public abstract class HrDialogHeartAssessmentDimensionBinding extends ViewDataBinding {
  /**
   * The scroll container is referenced only by id, and the binding sets nothing on it.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getV; it stays null until setV has run.
   */
  @Bindable
  protected HeartAssessmentDimensionDialog mV;

  /**
   * The subclass passes the views already cast, in this order: scrollContent, tvKnow, tvTitle.
   */
  protected HrDialogHeartAssessmentDimensionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView scrollContent, TextView tvKnow, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContent = scrollContent;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable HeartAssessmentDimensionDialog v);

  @Nullable
  public HeartAssessmentDimensionDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartAssessmentDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrDialogHeartAssessmentDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrDialogHeartAssessmentDimensionBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_assessment_dimension, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartAssessmentDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout detached, with no parent to resolve layout params against; the caller
   * attaches the root view later.
   */
  @Deprecated
  @NonNull
  public static HrDialogHeartAssessmentDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrDialogHeartAssessmentDimensionBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_assessment_dimension, null, false, component);
  }

  public static HrDialogHeartAssessmentDimensionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartAssessmentDimensionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.hr_dialog_heart_assessment_dimension.
    return (HrDialogHeartAssessmentDimensionBinding)bind(component, view, R.layout.hr_dialog_heart_assessment_dimension);
  }
}
