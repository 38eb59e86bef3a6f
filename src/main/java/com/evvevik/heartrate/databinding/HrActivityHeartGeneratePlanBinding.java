/*
 * Declares the typed handle for the hr_activity_heart_generate_plan layout. It holds public final
 * fields for the screen's views, six nested bindings for the included row layouts, and one
 * bindable variable holding the HeartGeneratePlanActivity. The constructor fills the fields once,
 * and the final modifier keeps them from being reassigned. The variable changes only through setV,
 * whose body is in the concrete subclass that also pushes values to the views. Callers get an
 * instance from the static inflate and bind factories, which all pass this layout's resource id to
 * ViewDataBinding, with the default binding component unless one is given.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartGeneratePlanActivity;

public abstract class HrActivityHeartGeneratePlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGeneratePlan;

  /**
   * Each of the six row fields is a nested binding for an included row layout, not a plain view,
   * so the row's own views and variables are reached through it.
   */
  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemAge;

  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemDuration;

  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemGender;

  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemGoal;

  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemHeight;

  @NonNull
  public final HrLayoutHeartGeneratePlanRowBinding itemWeight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final ConstraintLayout layoutAssessCard;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final LinearLayout layoutEquipSection;

  @NonNull
  public final LinearLayout layoutEquipments;

  @NonNull
  public final ConstraintLayout layoutPerformance;

  @NonNull
  public final LinearLayout layoutRetest;

  @NonNull
  public final ConstraintLayout layoutScore;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutWeekDays;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvAssessMeta;

  @NonNull
  public final TextView tvAssessSectionTitle;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvPerformanceLabel;

  @NonNull
  public final TextView tvPerformanceValue;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final View viewAssessDash;

  /**
   * This is the layout's only variable. getV reads it, and the subclass's setV writes it and then
   * schedules a rebind so the new value reaches the views.
   */
  @Bindable
  protected HeartGeneratePlanActivity mV;

  /**
   * Receives views the subclass has already located in the inflated hierarchy and stores them as
   * given. _localFieldCount sizes the base class's table of observed fields.
   */
  protected HrActivityHeartGeneratePlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGeneratePlan, HrLayoutHeartGeneratePlanRowBinding itemAge,
      HrLayoutHeartGeneratePlanRowBinding itemDuration,
      HrLayoutHeartGeneratePlanRowBinding itemGender, HrLayoutHeartGeneratePlanRowBinding itemGoal,
      HrLayoutHeartGeneratePlanRowBinding itemHeight, HrLayoutHeartGeneratePlanRowBinding itemWeight,
      ImageView ivBack, ImageView ivRobot, ConstraintLayout layoutAssessCard, FrameLayout layoutBack,
      LinearLayout layoutEquipSection, LinearLayout layoutEquipments,
      ConstraintLayout layoutPerformance, LinearLayout layoutRetest, ConstraintLayout layoutScore,
      ConstraintLayout layoutTitle, LinearLayout layoutWeekDays, ScrollView scrollContent,
      TextView tvAssessMeta, TextView tvAssessSectionTitle, TextView tvFriday, TextView tvHeadline,
      TextView tvMonday, TextView tvPerformanceLabel, TextView tvPerformanceValue,
      TextView tvSaturday, TextView tvScoreLabel, TextView tvScoreValue, TextView tvSunday,
      TextView tvThursday, TextView tvTitle, TextView tvTuesday, TextView tvWednesday,
      View viewAssessDash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGeneratePlan = btnGeneratePlan;
    this.itemAge = itemAge;
    this.itemDuration = itemDuration;
    this.itemGender = itemGender;
    this.itemGoal = itemGoal;
    this.itemHeight = itemHeight;
    this.itemWeight = itemWeight;
    this.ivBack = ivBack;
    this.ivRobot = ivRobot;
    this.layoutAssessCard = layoutAssessCard;
    this.layoutBack = layoutBack;
    this.layoutEquipSection = layoutEquipSection;
    this.layoutEquipments = layoutEquipments;
    this.layoutPerformance = layoutPerformance;
    this.layoutRetest = layoutRetest;
    this.layoutScore = layoutScore;
    this.layoutTitle = layoutTitle;
    this.layoutWeekDays = layoutWeekDays;
    this.scrollContent = scrollContent;
    this.tvAssessMeta = tvAssessMeta;
    this.tvAssessSectionTitle = tvAssessSectionTitle;
    this.tvFriday = tvFriday;
    this.tvHeadline = tvHeadline;
    this.tvMonday = tvMonday;
    this.tvPerformanceLabel = tvPerformanceLabel;
    this.tvPerformanceValue = tvPerformanceValue;
    this.tvSaturday = tvSaturday;
    this.tvScoreLabel = tvScoreLabel;
    this.tvScoreValue = tvScoreValue;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTitle = tvTitle;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.viewAssessDash = viewAssessDash;
  }

  /**
   * The subclass implements this by marking the variable dirty and requesting a rebind. Null is
   * accepted.
   */
  public abstract void setV(@Nullable HeartGeneratePlanActivity v);

  @Nullable
  public HeartGeneratePlanActivity getV() {
    return mV;
  }

  /**
   * Inflates with an optional parent, using the component registered with DataBindingUtil as the
   * default, which may be null.
   */
  @NonNull
  public static HrActivityHeartGeneratePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The three-argument inflate delegates
   * here.
   */
  @NonNull
  @Deprecated
  public static HrActivityHeartGeneratePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // its root. When attachToRoot is true, that root is also added to root.
    return ViewDataBinding.<HrActivityHeartGeneratePlanBinding>inflateInternal(inflater, R.layout.hr_activity_heart_generate_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller has to place the returned root view itself.
   */
  @NonNull
  public static HrActivityHeartGeneratePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartGeneratePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no container's layout parameters are applied to the root at
    // inflation.
    return ViewDataBinding.<HrActivityHeartGeneratePlanBinding>inflateInternal(inflater, R.layout.hr_activity_heart_generate_plan, null, false, component);
  }

  /**
   * Binds to a hierarchy already inflated from this layout, again with the default component.
   */
  public static HrActivityHeartGeneratePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrActivityHeartGeneratePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for view under this layout id, and the cast narrows it to
    // this type.
    return (HrActivityHeartGeneratePlanBinding)bind(component, view, R.layout.hr_activity_heart_generate_plan);
  }
}
