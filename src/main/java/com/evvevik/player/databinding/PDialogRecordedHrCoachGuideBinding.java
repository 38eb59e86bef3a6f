/*
 * Declares the typed binding for p_dialog_recorded_hr_coach_guide, with a single TextView,
 * tvConfirm, and a bindable RecordedCourseHeartRateCoachGuideDialog. The static inflate and bind
 * methods supply the layout id and default component, then leave the inflation or lookup to
 * ViewDataBinding. setV is abstract: the concrete subclass stores the dialog and arranges for
 * tvConfirm to be rebound. getV returns the stored dialog.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_dialog_recorded_hr_coach_guide. The view fields are set once in the constructor.
 */
public abstract class PDialogRecordedHrCoachGuideBinding extends ViewDataBinding {
  /**
   * Kept as the one view that binding code touches; the concrete subclass hands it and the dialog
   * together to vbClick during a rebind.
   */
  @NonNull
  public final android.widget.TextView tvConfirm;

  @Bindable
  protected com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuideDialog mV;

  protected PDialogRecordedHrCoachGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
  }

  public abstract void setV(@Nullable com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuideDialog v);

  @Nullable
  public com.evvevik.player.recordedheartrate.RecordedCourseHeartRateCoachGuideDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogRecordedHrCoachGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogRecordedHrCoachGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true the new view is also added to it.
    return ViewDataBinding.<PDialogRecordedHrCoachGuideBinding>inflateInternal(inflater, R.layout.p_dialog_recorded_hr_coach_guide, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogRecordedHrCoachGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view carries no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogRecordedHrCoachGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false lets this work before any container exists.
    return ViewDataBinding.<PDialogRecordedHrCoachGuideBinding>inflateInternal(inflater, R.layout.p_dialog_recorded_hr_coach_guide, null, false, component);
  }

  public static PDialogRecordedHrCoachGuideBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogRecordedHrCoachGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id means view must be the root of a p_dialog_recorded_hr_coach_guide tree
    // for this cast to hold.
    return (PDialogRecordedHrCoachGuideBinding)bind(component, view, R.layout.p_dialog_recorded_hr_coach_guide);
  }
}
