/*
 * Declares the heart-rate protection settings screen's views: two ImageViews, four TextViews and
 * five rows, each a nested MItemHeartRateProtectionValueBinding for an included item layout. It
 * keeps a HeartRateProtectionSettingsActivity in mV, set through the abstract setV. Static inflate
 * and bind factories tie instances to m_activity_heart_rate_protection_settings. The subclass
 * decides how mV reaches the icons and rows.
 */
package com.evvevik.me.databinding;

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

import com.evvevik.me.R;
import com.evvevik.me.settings.HeartRateProtectionSettingsActivity;

public abstract class MActivityHeartRateProtectionSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAutoProtection;

  @NonNull
  public final ImageView ivProtectionReminder;

  /**
   * Nested binding for one included row; the subclass sets its title, arrow and click handler
   * through it.
   */
  @NonNull
  public final MItemHeartRateProtectionValueBinding rowBirthday;

  @NonNull
  public final MItemHeartRateProtectionValueBinding rowHeight;

  @NonNull
  public final MItemHeartRateProtectionValueBinding rowRestingHeartRate;

  @NonNull
  public final MItemHeartRateProtectionValueBinding rowSex;

  @NonNull
  public final MItemHeartRateProtectionValueBinding rowWeight;

  @NonNull
  public final TextView tvAutoProtectionTitle;

  @NonNull
  public final TextView tvHeartRateProtectionRemind;

  @NonNull
  public final TextView tvMaxHeartRate;

  @NonNull
  public final TextView tvReserveHeartRate;

  /**
   * Written only by setV in the subclass; getV returns whatever was last set, possibly null.
   */
  @Bindable
  protected HeartRateProtectionSettingsActivity mV;

  /**
   * Only stores references; the subclass picks which mapped slot feeds each parameter, and
   * _localFieldCount is the number of local fields the base class keeps track of.
   */
  protected MActivityHeartRateProtectionSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAutoProtection, ImageView ivProtectionReminder,
      MItemHeartRateProtectionValueBinding rowBirthday,
      MItemHeartRateProtectionValueBinding rowHeight,
      MItemHeartRateProtectionValueBinding rowRestingHeartRate,
      MItemHeartRateProtectionValueBinding rowSex, MItemHeartRateProtectionValueBinding rowWeight,
      TextView tvAutoProtectionTitle, TextView tvHeartRateProtectionRemind, TextView tvMaxHeartRate,
      TextView tvReserveHeartRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAutoProtection = ivAutoProtection;
    this.ivProtectionReminder = ivProtectionReminder;
    this.rowBirthday = rowBirthday;
    this.rowHeight = rowHeight;
    this.rowRestingHeartRate = rowRestingHeartRate;
    this.rowSex = rowSex;
    this.rowWeight = rowWeight;
    this.tvAutoProtectionTitle = tvAutoProtectionTitle;
    this.tvHeartRateProtectionRemind = tvHeartRateProtectionRemind;
    this.tvMaxHeartRate = tvMaxHeartRate;
    this.tvReserveHeartRate = tvReserveHeartRate;
  }

  /**
   * The implementation stores v and schedules a rebind so the click targets receive it.
   */
  public abstract void setV(@Nullable HeartRateProtectionSettingsActivity v);

  @Nullable
  public HeartRateProtectionSettingsActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityHeartRateProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityHeartRateProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This deprecated overload still does the work: inflateInternal inflates the settings layout
    // under root and returns its binding.
    return ViewDataBinding.<MActivityHeartRateProtectionSettingsBinding>inflateInternal(inflater, R.layout.m_activity_heart_rate_protection_settings, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityHeartRateProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityHeartRateProtectionSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<MActivityHeartRateProtectionSettingsBinding>inflateInternal(inflater, R.layout.m_activity_heart_rate_protection_settings, null, false, component);
  }

  public static MActivityHeartRateProtectionSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityHeartRateProtectionSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the result is cast to this type.
    return (MActivityHeartRateProtectionSettingsBinding)bind(component, view, R.layout.m_activity_heart_rate_protection_settings);
  }
}
