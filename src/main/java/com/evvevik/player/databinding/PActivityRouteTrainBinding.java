/*
 * Typed view holder for p_activity_route_train. It exposes twelve views, among them a RunwayView,
 * a FragmentContainerView, a MiniLoadingView and a ConstraintLayout Flow helper. One bindable
 * variable of type RouteTrainActivity lives in mV; getV reads it and the subclass writes it
 * through setV. The subclass constructor hands in each view once, and none is replaced afterwards.
 * The static inflate and bind methods resolve the instance through ViewDataBinding for
 * R.layout.p_activity_route_train.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evvevik.common.view.MiniLoadingView;
import com.evvevik.player.R;
import com.evvevik.player.route.RouteTrainActivity;
import com.evvevik.player.views.RunwayView;

public abstract class PActivityRouteTrainBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final FragmentContainerView heartRateProtectionFragment;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutLoading;

  /**
   * In the concrete binding this is slot 0 of the mapped tree, the same view the binding reports
   * as its root.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final RunwayView runwayView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTipMessage;

  /**
   * Null until setV is called; the subclass passes it to the click bindings.
   */
  @Bindable
  protected RouteTrainActivity mV;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of views in the layout,
   * so the subclass must pass each array slot in the matching position.
   */
  protected PActivityRouteTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, FragmentContainerView heartRateProtectionFragment, ImageView ivConnect,
      FrameLayout layoutContent, LinearLayout layoutDevice, ConstraintLayout layoutLoading,
      FrameLayout layoutRoot, MiniLoadingView miniLoadingView, RunwayView runwayView,
      TextView tvConnect, TextView tvDeviceName, TextView tvTipMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.heartRateProtectionFragment = heartRateProtectionFragment;
    this.ivConnect = ivConnect;
    this.layoutContent = layoutContent;
    this.layoutDevice = layoutDevice;
    this.layoutLoading = layoutLoading;
    this.layoutRoot = layoutRoot;
    this.miniLoadingView = miniLoadingView;
    this.runwayView = runwayView;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvTipMessage = tvTipMessage;
  }

  /**
   * Implementations must store v in mV and request a rebind, or the click bindings keep the old
   * value.
   */
  public abstract void setV(@Nullable RouteTrainActivity v);

  @Nullable
  public RouteTrainActivity getV() {
    return mV;
  }

  @NonNull
  public static PActivityRouteTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityRouteTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout params and is attached to only when attachToRoot is true.
    return ViewDataBinding.<PActivityRouteTrainBinding>inflateInternal(inflater, R.layout.p_activity_route_train, root, attachToRoot, component);
  }

  @NonNull
  public static PActivityRouteTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityRouteTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result must still be added to a container or set as content.
    return ViewDataBinding.<PActivityRouteTrainBinding>inflateInternal(inflater, R.layout.p_activity_route_train, null, false, component);
  }

  public static PActivityRouteTrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PActivityRouteTrainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from p_activity_route_train.
    return (PActivityRouteTrainBinding)bind(component, view, R.layout.p_activity_route_train);
  }
}
