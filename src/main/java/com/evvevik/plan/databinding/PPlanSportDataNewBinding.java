/*
 * Base binding for the p_plan_sport_data_new layout. It has fifteen view fields: three ImageViews,
 * one LinearLayout, one RelativeLayout and ten TextViews, each assigned once by the protected
 * constructor. The inflate overloads build the tree and binding from this layout, and the bind
 * overloads wrap an already inflated root. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPlanSportDataNewBinding extends ViewDataBinding {
  /**
   * Several field names match those in PPlanSportDataBinding, but the two classes are separate
   * types bound to different layouts, so one cannot stand in for the other.
   */
  @NonNull
  public final android.widget.ImageView ivChangeDiet;

  @NonNull
  public final android.widget.ImageView ivEatStatus;

  @NonNull
  public final android.widget.ImageView ivLock;

  @NonNull
  public final android.widget.LinearLayout llCurrentData;

  @NonNull
  public final android.widget.RelativeLayout rlAiDietReport;

  @NonNull
  public final android.widget.TextView tvCalories;

  @NonNull
  public final android.widget.TextView tvCaloriesTarget;

  @NonNull
  public final android.widget.TextView tvCurrentData;

  @NonNull
  public final android.widget.TextView tvEatKcal;

  @NonNull
  public final android.widget.TextView tvLeftEat;

  @NonNull
  public final android.widget.TextView tvLook;

  @NonNull
  public final android.widget.TextView tvSportsTime;

  @NonNull
  public final android.widget.TextView tvSportsTimeTarget;

  @NonNull
  public final android.widget.TextView tvTarget;

  @NonNull
  public final android.widget.TextView tvUnit;

  /**
   * Parameter order is field order, and the subclass fills it from bindings slots 1 to 15 in turn.
   */
  protected PPlanSportDataNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivChangeDiet, android.widget.ImageView ivEatStatus, android.widget.ImageView ivLock, android.widget.LinearLayout llCurrentData, android.widget.RelativeLayout rlAiDietReport, android.widget.TextView tvCalories, android.widget.TextView tvCaloriesTarget, android.widget.TextView tvCurrentData, android.widget.TextView tvEatKcal, android.widget.TextView tvLeftEat, android.widget.TextView tvLook, android.widget.TextView tvSportsTime, android.widget.TextView tvSportsTimeTarget, android.widget.TextView tvTarget, android.widget.TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChangeDiet = ivChangeDiet;
    this.ivEatStatus = ivEatStatus;
    this.ivLock = ivLock;
    this.llCurrentData = llCurrentData;
    this.rlAiDietReport = rlAiDietReport;
    this.tvCalories = tvCalories;
    this.tvCaloriesTarget = tvCaloriesTarget;
    this.tvCurrentData = tvCurrentData;
    this.tvEatKcal = tvEatKcal;
    this.tvLeftEat = tvLeftEat;
    this.tvLook = tvLook;
    this.tvSportsTime = tvSportsTime;
    this.tvSportsTimeTarget = tvSportsTimeTarget;
    this.tvTarget = tvTarget;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static PPlanSportDataNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanSportDataNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // tree is added to root.
    return ViewDataBinding.<PPlanSportDataNewBinding>inflateInternal(inflater, R.layout.p_plan_sport_data_new, root, attachToRoot, component);
  }

  @NonNull
  public static PPlanSportDataNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanSportDataNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<PPlanSportDataNewBinding>inflateInternal(inflater, R.layout.p_plan_sport_data_new, null, false, component);
  }

  public static PPlanSportDataNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPlanSportDataNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of p_plan_sport_data_new.
    return (PPlanSportDataNewBinding)bind(component, view, R.layout.p_plan_sport_data_new);
  }
}
