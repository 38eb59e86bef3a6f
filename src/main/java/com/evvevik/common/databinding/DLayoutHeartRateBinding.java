/*
 * Exposes fourteen views of the heart rate layout as public fields: a current group (rlConnect,
 * tvHeartRate, zoneIndicator, ivNotConnect), a group prefixed legacy, a guide bubble with its
 * text, a loading view, and a protection icon with its text. One bindable variable, v, of type
 * DeviceRateView, is written through the abstract setV, which the concrete subclass implements,
 * and read through getV. Static factories inflate the layout or bind an existing root, all through
 * the data binding library with this layout's resource id.
 */
package com.evvevik.common.databinding;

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
import com.evvevik.common.R;
import com.evvevik.common.view.DeviceRateView;
import com.evvevik.common.view.HeartZoneIndicatorView;
import com.evvevik.common.view.LegacyHeartZoneIndicatorView;
import com.evvevik.common.view.MiniLoadingView;

public abstract class DLayoutHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout heartRateGuideBubble;

  @NonNull
  public final TextView heartRateGuideText;

  @NonNull
  public final MiniLoadingView heartRateLoading;

  @NonNull
  public final ImageView ivHeartRateProtection;

  /**
   * One of the two views whose click wiring this binding manages; legacyIvNotConnect is the other.
   */
  @NonNull
  public final ImageView ivNotConnect;

  @NonNull
  public final ImageView ivTip;

  /**
   * Receives the same click wiring as ivNotConnect whenever the subclass rebinds.
   */
  @NonNull
  public final ImageView legacyIvNotConnect;

  @NonNull
  public final RelativeLayout legacyRlConnect;

  @NonNull
  public final TextView legacyTvHeartRate;

  @NonNull
  public final LegacyHeartZoneIndicatorView legacyZoneIndicator;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateProtection;

  @NonNull
  public final HeartZoneIndicatorView zoneIndicator;

  /**
   * Backing field for v. The subclass's setV writes it and marks the binding dirty, and its
   * executeBindings reads it to wire the two not-connected icons.
   */
  @Bindable
  protected DeviceRateView mV;

  /**
   * Arguments arrive in alphabetical field order, not in the order of the subclass's bindings
   * array. The subclass constructor maps slots to these parameters, and both must stay in step.
   */
  protected DLayoutHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout heartRateGuideBubble, TextView heartRateGuideText, MiniLoadingView heartRateLoading, ImageView ivHeartRateProtection, ImageView ivNotConnect, ImageView ivTip, ImageView legacyIvNotConnect, RelativeLayout legacyRlConnect, TextView legacyTvHeartRate, LegacyHeartZoneIndicatorView legacyZoneIndicator, RelativeLayout rlConnect, TextView tvHeartRate, TextView tvHeartRateProtection, HeartZoneIndicatorView zoneIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateGuideBubble = heartRateGuideBubble;
    this.heartRateGuideText = heartRateGuideText;
    this.heartRateLoading = heartRateLoading;
    this.ivHeartRateProtection = ivHeartRateProtection;
    this.ivNotConnect = ivNotConnect;
    this.ivTip = ivTip;
    this.legacyIvNotConnect = legacyIvNotConnect;
    this.legacyRlConnect = legacyRlConnect;
    this.legacyTvHeartRate = legacyTvHeartRate;
    this.legacyZoneIndicator = legacyZoneIndicator;
    this.rlConnect = rlConnect;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateProtection = tvHeartRateProtection;
    this.zoneIndicator = zoneIndicator;
  }

  /**
   * Use this instead of writing mV, so the change triggers a rebind. null is accepted and is
   * passed on to the click wiring.
   */
  public abstract void setV(@Nullable DeviceRateView v);

  @Nullable
  public DeviceRateView getV() {
    return mV;
  }

  @NonNull
  public static DLayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the inflated
    // layout is also added to it.
    return ViewDataBinding.<DLayoutHeartRateBinding>inflateInternal(inflater, R.layout.d_layout_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static DLayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root whose own layout_ attributes are not applied until a caller adds it
    // to a parent.
    return ViewDataBinding.<DLayoutHeartRateBinding>inflateInternal(inflater, R.layout.d_layout_heart_rate, null, false, component);
  }

  public static DLayoutHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DLayoutHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated heart rate layout. The cast assumes the library returns
    // this layout's subclass.
    return (DLayoutHeartRateBinding)bind(component, view, R.layout.d_layout_heart_rate);
  }
}
