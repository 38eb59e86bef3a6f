/*
 * Exposes three FrameLayouts of the p_fragment_recorded_heart_rate_overlay layout: the root and
 * two host containers for the chart and the right-side chrome. No variable is declared, so the
 * class offers only typed view access and factories. Each factory without a component forwards to
 * its deprecated overload with DataBindingUtil's default component, so every route ends in
 * inflateInternal or bind with this layout id.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public abstract class PFragmentRecordedHeartRateOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutRecordedHrRoot;

  @NonNull
  public final FrameLayout recordedHrChartHost;

  @NonNull
  public final FrameLayout recordedHrRightChromeHost;

  /**
   * Views are taken positionally as root, chart host and right chrome host. All three are
   * FrameLayout, so a swapped argument compiles but wires the wrong container.
   */
  protected PFragmentRecordedHeartRateOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutRecordedHrRoot, FrameLayout recordedHrChartHost,
      FrameLayout recordedHrRightChromeHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRecordedHrRoot = layoutRecordedHrRoot;
    this.recordedHrChartHost = recordedHrChartHost;
    this.recordedHrRightChromeHost = recordedHrRightChromeHost;
  }

  @NonNull
  public static PFragmentRecordedHeartRateOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root supplies only layout params and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHeartRateOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentRecordedHeartRateOverlayBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_heart_rate_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRecordedHeartRateOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHeartRateOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params.
    return ViewDataBinding.<PFragmentRecordedHeartRateOverlayBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_heart_rate_overlay, null, false, component);
  }

  public static PFragmentRecordedHeartRateOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRecordedHeartRateOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already-inflated view, using the same layout id as the inflate factories.
    return (PFragmentRecordedHeartRateOverlayBinding)bind(component, view, R.layout.p_fragment_recorded_heart_rate_overlay);
  }
}
