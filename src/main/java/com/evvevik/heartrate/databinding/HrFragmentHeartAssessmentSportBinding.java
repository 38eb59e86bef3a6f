/*
 * Gives typed access to the tip frame and tip text of the hr_fragment_heart_assessment_sport
 * layout and holds one bindable variable, v, a HeartAssessmentSportFragment. The static inflate
 * and bind methods obtain the concrete binding from ViewDataBinding by layout id; setV is abstract
 * so the concrete class handles its own dirty bit and rebind.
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
 * Binding for the hr_fragment_heart_assessment_sport layout (generated form).
 */
public abstract class HrFragmentHeartAssessmentSportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flAssessmentTip;

  @NonNull
  public final android.widget.TextView tvAssessmentTip;

  /**
   * Last value given to setV, null until then; getV returns it unchanged.
   */
  @Bindable
  protected com.evvevik.heartrate.heart.HeartAssessmentSportFragment mV;

  /**
   * Views come in the subclass's slot order; _localFieldCount is passed to ViewDataBinding as the
   * count of observed fields.
   */
  protected HrFragmentHeartAssessmentSportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flAssessmentTip, android.widget.TextView tvAssessmentTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAssessmentTip = flAssessmentTip;
    this.tvAssessmentTip = tvAssessmentTip;
  }

  /**
   * Abstract because the concrete binding decides how a change of v is tracked.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartAssessmentSportFragment v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartAssessmentSportFragment getV() {
    return mV;
  }

  @NonNull
  public static HrFragmentHeartAssessmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartAssessmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root view.
    return ViewDataBinding.<HrFragmentHeartAssessmentSportBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_assessment_sport, root, attachToRoot, component);
  }

  @NonNull
  public static HrFragmentHeartAssessmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartAssessmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root is not attached and takes no parent layout parameters.
    return ViewDataBinding.<HrFragmentHeartAssessmentSportBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_assessment_sport, null, false, component);
  }

  public static HrFragmentHeartAssessmentSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrFragmentHeartAssessmentSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from hr_fragment_heart_assessment_sport,
    // the layout id used for the lookup.
    return (HrFragmentHeartAssessmentSportBinding)bind(component, view, R.layout.hr_fragment_heart_assessment_sport);
  }
}
