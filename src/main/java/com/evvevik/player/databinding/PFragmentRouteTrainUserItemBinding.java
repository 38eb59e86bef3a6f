/*
 * Holds the reference to the single user name text of the route train user item layout, plus a
 * bindable RouteTrainUserFragment in mV that the implementing class sets and getV returns. Static
 * factories inflate the layout or attach to an existing view, all ending in ViewDataBinding. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads.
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
import com.evvevik.player.route.RouteTrainUserFragment;

public abstract class PFragmentRouteTrainUserItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvUserName;

  /**
   * Null until setV or setVariable assigns it; getV returns it unchanged.
   */
  @Bindable
  protected RouteTrainUserFragment mV;

  /**
   * The implementing class supplies the text view it cast from slot 1 of its bindings array.
   */
  protected PFragmentRouteTrainUserItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUserName = tvUserName;
  }

  /**
   * Each implementing class decides what assigning the fragment triggers.
   */
  public abstract void setV(@Nullable RouteTrainUserFragment v);

  @Nullable
  public RouteTrainUserFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentRouteTrainUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PFragmentRouteTrainUserItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root. A null root means no parent layout
    // parameters are applied.
    return ViewDataBinding.<PFragmentRouteTrainUserItemBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRouteTrainUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentRouteTrainUserItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the returned root to a list or
    // container itself.
    return ViewDataBinding.<PFragmentRouteTrainUserItemBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_user_item, null, false, component);
  }

  public static PFragmentRouteTrainUserItemBinding bind(@NonNull View view) {
    // Uses the default component, then binds through the deprecated overload below.
    return PFragmentRouteTrainUserItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRouteTrainUserItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the user item layout.
    return (PFragmentRouteTrainUserItemBinding)bind(component, view, R.layout.p_fragment_route_train_user_item);
  }
}
