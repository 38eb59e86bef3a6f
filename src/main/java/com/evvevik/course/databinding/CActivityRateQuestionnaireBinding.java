/*
 * Gives typed access to the views of the c_activity_rate_questionnaire layout and holds one
 * bindable RateQuestionnaireActivity variable. These views are the ViewPager2 vp, the ProgressBar
 * pbStage, the two text views and ivBack. The abstract setV is left to a subclass. The inflate and
 * bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.course.R;
import com.evvevik.course.RateQuestionnaireActivity;

public abstract class CActivityRateQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbStage;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Returned as-is by getV; null until a subclass's setV stores an activity.
   */
  @Bindable
  protected RateQuestionnaireActivity mV;

  /**
   * Views arrive already located by the subclass, which passes 0 for _localFieldCount.
   */
  protected CActivityRateQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ProgressBar pbStage, TextView tvIndicator,
      TextView tvNext, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pbStage = pbStage;
    this.tvIndicator = tvIndicator;
    this.tvNext = tvNext;
    this.vp = vp;
  }

  public abstract void setV(@Nullable RateQuestionnaireActivity v);

  @Nullable
  public RateQuestionnaireActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityRateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityRateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout; attachToRoot decides whether the inflated view is added to
    // root or root only supplies layout parameters.
    return ViewDataBinding.<CActivityRateQuestionnaireBinding>inflateInternal(inflater, R.layout.c_activity_rate_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityRateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityRateQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<CActivityRateQuestionnaireBinding>inflateInternal(inflater, R.layout.c_activity_rate_questionnaire, null, false, component);
  }

  public static CActivityRateQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityRateQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of c_activity_rate_questionnaire; the base result is
    // cast to this type.
    return (CActivityRateQuestionnaireBinding)bind(component, view, R.layout.c_activity_rate_questionnaire);
  }
}
