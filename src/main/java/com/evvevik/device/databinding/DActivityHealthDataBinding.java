/*
 * Declares typed references to the views of the d_activity_health_data layout, all plain views
 * with no included binding, plus a nullable HealthDataActivity variable v. The static inflate and
 * bind methods create or attach the layout through ViewDataBinding. They return a subclass that
 * fills these final fields through the protected constructor and implements setV. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.HealthDataActivity;
import com.evvevik.device.R;

public abstract class DActivityHealthDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutAdvert;

  @NonNull
  public final LinearLayout layoutBpm;

  @NonNull
  public final LinearLayout layoutFat;

  @NonNull
  public final LinearLayout layoutHeight;

  @NonNull
  public final LinearLayout layoutPart;

  @NonNull
  public final LinearLayout layoutWeight;

  @NonNull
  public final LinearLayout layoutWeightTarget;

  @NonNull
  public final TextView tvAdvertClick;

  @NonNull
  public final TextView tvBMI;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvBpmMax;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReserveHeart;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightTarget;

  @Bindable
  protected HealthDataActivity mV;

  /**
   * A subclass must pass views in exactly this order, cast from its bindings array, so reordering
   * these parameters needs the same change there.
   */
  protected DActivityHealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ConstraintLayout layoutAdvert, LinearLayout layoutBpm, LinearLayout layoutFat,
      LinearLayout layoutHeight, LinearLayout layoutPart, LinearLayout layoutWeight,
      LinearLayout layoutWeightTarget, TextView tvAdvertClick, TextView tvBMI, TextView tvBpm,
      TextView tvBpmMax, TextView tvData, TextView tvFat, TextView tvHeight, TextView tvInfo,
      TextView tvReserveHeart, TextView tvSubmit, TextView tvTitle, TextView tvWeight,
      TextView tvWeightTarget) {
    // _localFieldCount is the number of observed local fields the base class tracks for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layoutAdvert = layoutAdvert;
    this.layoutBpm = layoutBpm;
    this.layoutFat = layoutFat;
    this.layoutHeight = layoutHeight;
    this.layoutPart = layoutPart;
    this.layoutWeight = layoutWeight;
    this.layoutWeightTarget = layoutWeightTarget;
    this.tvAdvertClick = tvAdvertClick;
    this.tvBMI = tvBMI;
    this.tvBpm = tvBpm;
    this.tvBpmMax = tvBpmMax;
    this.tvData = tvData;
    this.tvFat = tvFat;
    this.tvHeight = tvHeight;
    this.tvInfo = tvInfo;
    this.tvReserveHeart = tvReserveHeart;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWeightTarget = tvWeightTarget;
  }

  public abstract void setV(@Nullable HealthDataActivity mV);

  @Nullable
  public HealthDataActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so no component has to be passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // No parent and no attach, so the root comes back detached and its XML layout params are not
    // resolved against a parent.
    return ViewDataBinding.<DActivityHealthDataBinding>inflateInternal(inflater, R.layout.d_activity_health_data, null, false, component);
  }

  @NonNull
  public static DActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @NonNull Object component) {
    // attachToParent decides whether the inflated root is added to parent; parent is used for
    // layout params in both cases.
    return ViewDataBinding.<DActivityHealthDataBinding>inflateInternal(inflater, R.layout.d_activity_health_data, parent, attachToParent, component);
  }

  @NonNull
  public static DActivityHealthDataBinding bind(@NonNull View view) {
    // Binds an existing view, which must be the root of a d_activity_health_data layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityHealthDataBinding bind(@NonNull View view, @NonNull Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (DActivityHealthDataBinding)bind(component, view, R.layout.d_activity_health_data);
  }
}
