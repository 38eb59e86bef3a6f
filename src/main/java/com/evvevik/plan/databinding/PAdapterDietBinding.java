/*
 * Binds the p_adapter_diet layout to typed references for nineteen views, five of them
 * LinearProgressIndicator bars, and holds one binding variable, a PlanNewFragment. The static
 * inflate and bind methods go through ViewDataBinding, which creates the concrete subclass that
 * fills the fields and applies the layout's expressions. Setting the fragment through setV is what
 * lets those expressions receive it; getV only reads the stored reference back.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evvevik.plan.PlanNewFragment;
import com.evvevik.plan.R;

public abstract class PAdapterDietBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final LinearLayout llDiet;

  @NonNull
  public final TextView mTaskTv;

  @NonNull
  public final RelativeLayout rlAiDiet;

  @NonNull
  public final RelativeLayout rlDietDetail;

  @NonNull
  public final RelativeLayout rlDrink;

  @NonNull
  public final TextView tvAiDiet;

  @NonNull
  public final TextView tvBreakFast;

  @NonNull
  public final LinearProgressIndicator tvBreakFastPro;

  @NonNull
  public final TextView tvDietDetail;

  @NonNull
  public final LinearProgressIndicator tvDinerPro;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvDrink;

  @NonNull
  public final LinearProgressIndicator tvDrinkPro;

  @NonNull
  public final TextView tvLunch;

  @NonNull
  public final LinearProgressIndicator tvLunchPro;

  @NonNull
  public final TextView tvSnack;

  @NonNull
  public final LinearProgressIndicator tvSnackPro;

  @Bindable
  protected PlanNewFragment mV;

  /**
   * Each view argument goes unchanged into the final field of the same name. The subclass decides
   * which inflated view fills each slot, and _localFieldCount goes to ViewDataBinding.
   */
  protected PAdapterDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivCircle, LinearLayout llDiet, TextView mTaskTv,
      RelativeLayout rlAiDiet, RelativeLayout rlDietDetail, RelativeLayout rlDrink,
      TextView tvAiDiet, TextView tvBreakFast, LinearProgressIndicator tvBreakFastPro,
      TextView tvDietDetail, LinearProgressIndicator tvDinerPro, TextView tvDinner,
      TextView tvDrink, LinearProgressIndicator tvDrinkPro, TextView tvLunch,
      LinearProgressIndicator tvLunchPro, TextView tvSnack, LinearProgressIndicator tvSnackPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCircle = ivCircle;
    this.llDiet = llDiet;
    this.mTaskTv = mTaskTv;
    this.rlAiDiet = rlAiDiet;
    this.rlDietDetail = rlDietDetail;
    this.rlDrink = rlDrink;
    this.tvAiDiet = tvAiDiet;
    this.tvBreakFast = tvBreakFast;
    this.tvBreakFastPro = tvBreakFastPro;
    this.tvDietDetail = tvDietDetail;
    this.tvDinerPro = tvDinerPro;
    this.tvDinner = tvDinner;
    this.tvDrink = tvDrink;
    this.tvDrinkPro = tvDrinkPro;
    this.tvLunch = tvLunch;
    this.tvLunchPro = tvLunchPro;
    this.tvSnack = tvSnack;
    this.tvSnackPro = tvSnackPro;
  }

  /**
   * Left abstract so that the subclass can both store the fragment and mark its bindings dirty.
   * Assigning mV directly would store the value but schedule no rebind.
   */
  public abstract void setV(@Nullable PlanNewFragment v);

  @Nullable
  public PlanNewFragment getV() {
    // Returns whatever setV last stored, without making a copy and without triggering a rebind.
    return mV;
  }

  @NonNull
  public static PAdapterDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers without a component of their own
    // can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAdapterDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates p_adapter_diet through ViewDataBinding. When attachToRoot is false, root only
    // contributes layout parameters and the result is not added to it.
    return ViewDataBinding.<PAdapterDietBinding>inflateInternal(inflater, R.layout.p_adapter_diet, root, attachToRoot, component);
  }

  @NonNull
  public static PAdapterDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAdapterDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the new hierarchy gets no parent layout
    // parameters and stays detached.
    return ViewDataBinding.<PAdapterDietBinding>inflateInternal(inflater, R.layout.p_adapter_diet, null, false, component);
  }

  public static PAdapterDietBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PAdapterDietBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a p_adapter_diet hierarchy.
    return (PAdapterDietBinding)bind(component, view, R.layout.p_adapter_diet);
  }
}
