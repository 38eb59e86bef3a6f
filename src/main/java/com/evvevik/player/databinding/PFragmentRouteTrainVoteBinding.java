/*
 * Holds the reference to the device name text of the route train vote layout, plus a bindable
 * RouteTrainVoteFragment in mV that the implementing class sets and getV returns. Static factories
 * inflate that layout or attach to an existing view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding directly.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.route.RouteTrainVoteFragment;

public abstract class PFragmentRouteTrainVoteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeviceName;

  /**
   * Null until setV or setVariable assigns it; getV returns it unchanged.
   */
  @Bindable
  protected RouteTrainVoteFragment mV;

  /**
   * The implementing class supplies the text view it cast from slot 1 of its bindings array.
   */
  protected PFragmentRouteTrainVoteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * Each implementing class decides what assigning the fragment triggers.
   */
  public abstract void setV(@Nullable RouteTrainVoteFragment v);

  @Nullable
  public RouteTrainVoteFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentRouteTrainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PFragmentRouteTrainVoteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root. A null root means no parent layout
    // parameters are applied.
    return ViewDataBinding.<PFragmentRouteTrainVoteBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_vote, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRouteTrainVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentRouteTrainVoteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must place the returned root itself.
    return ViewDataBinding.<PFragmentRouteTrainVoteBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_vote, null, false, component);
  }

  public static PFragmentRouteTrainVoteBinding bind(@NonNull View view) {
    return PFragmentRouteTrainVoteBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRouteTrainVoteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the vote layout.
    return (PFragmentRouteTrainVoteBinding)bind(component, view, R.layout.p_fragment_route_train_vote);
  }
}
