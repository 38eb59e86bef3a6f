/*
 * Base binding for the p_plan_sport_data layout. It exposes seventeen views as final fields: two
 * ImageViews, two CircularProgressViews, three RelativeLayouts and ten TextViews. The protected
 * constructor, called by the concrete subclass, assigns each field once, and callers then read the
 * views directly. The static inflate overloads create the tree and binding from this layout, and
 * the bind overloads wrap a root that is already inflated. Each overload without a component
 * argument forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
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

public abstract class PPlanSportDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLock;

  @NonNull
  public final android.widget.ImageView ivStatus;

  /**
   * Typed as CircularProgressView from com.evvevik.home.views; the view at this id in the layout
   * must be of that type, or the subclass cast fails.
   */
  @NonNull
  public final com.evvevik.home.views.CircularProgressView progressCalories;

  @NonNull
  public final com.evvevik.home.views.CircularProgressView progressTime;

  @NonNull
  public final android.widget.RelativeLayout rlEat;

  @NonNull
  public final android.widget.RelativeLayout rlEat1;

  @NonNull
  public final android.widget.RelativeLayout rlLeftEat;

  @NonNull
  public final android.widget.TextView tvCalories;

  @NonNull
  public final android.widget.TextView tvCaloriesTarget;

  @NonNull
  public final android.widget.TextView tvEatKcal;

  @NonNull
  public final android.widget.TextView tvKcal;

  @NonNull
  public final android.widget.TextView tvLeftEat;

  @NonNull
  public final android.widget.TextView tvLeftKcal;

  @NonNull
  public final android.widget.TextView tvSportsTime;

  @NonNull
  public final android.widget.TextView tvSportsTimeTarget;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvUnit1;

  /**
   * Parameters follow field order, which matches the subclass slots 1 to 17; for example,
   * bindings[1] becomes ivLock and bindings[17] becomes tvUnit1.
   */
  protected PPlanSportDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLock, android.widget.ImageView ivStatus, com.evvevik.home.views.CircularProgressView progressCalories, com.evvevik.home.views.CircularProgressView progressTime, android.widget.RelativeLayout rlEat, android.widget.RelativeLayout rlEat1, android.widget.RelativeLayout rlLeftEat, android.widget.TextView tvCalories, android.widget.TextView tvCaloriesTarget, android.widget.TextView tvEatKcal, android.widget.TextView tvKcal, android.widget.TextView tvLeftEat, android.widget.TextView tvLeftKcal, android.widget.TextView tvSportsTime, android.widget.TextView tvSportsTimeTarget, android.widget.TextView tvUnit, android.widget.TextView tvUnit1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.ivStatus = ivStatus;
    this.progressCalories = progressCalories;
    this.progressTime = progressTime;
    this.rlEat = rlEat;
    this.rlEat1 = rlEat1;
    this.rlLeftEat = rlLeftEat;
    this.tvCalories = tvCalories;
    this.tvCaloriesTarget = tvCaloriesTarget;
    this.tvEatKcal = tvEatKcal;
    this.tvKcal = tvKcal;
    this.tvLeftEat = tvLeftEat;
    this.tvLeftKcal = tvLeftKcal;
    this.tvSportsTime = tvSportsTime;
    this.tvSportsTimeTarget = tvSportsTimeTarget;
    this.tvUnit = tvUnit;
    this.tvUnit1 = tvUnit1;
  }

  @NonNull
  public static PPlanSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; when it is false, a non-null
    // root only provides layout parameters.
    return ViewDataBinding.<PPlanSportDataBinding>inflateInternal(inflater, R.layout.p_plan_sport_data, root, attachToRoot, component);
  }

  @NonNull
  public static PPlanSportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanSportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<PPlanSportDataBinding>inflateInternal(inflater, R.layout.p_plan_sport_data, null, false, component);
  }

  public static PPlanSportDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPlanSportDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of p_plan_sport_data.
    return (PPlanSportDataBinding)bind(component, view, R.layout.p_plan_sport_data);
  }
}
