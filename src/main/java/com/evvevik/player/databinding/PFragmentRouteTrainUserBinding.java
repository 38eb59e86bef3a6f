/*
 * Holds view references for the route train user layout: a RecyclerView, a LoopScrollAvatar and a
 * train number text. It also holds a bindable RouteTrainUserFragment in mV, which the implementing
 * class sets and getV returns. Static factories inflate the layout or attach to an existing view.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads, which call ViewDataBinding directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.view.LoopScrollAvatar;
import com.evvevik.player.R;
import com.evvevik.player.route.RouteTrainUserFragment;

public abstract class PFragmentRouteTrainUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoopScrollAvatar scrollAvatar;

  @NonNull
  public final TextView tvTrainNumber;

  /**
   * Stays null until setV or setVariable assigns it. It is marked bindable so the binding's
   * variable can be reached by id.
   */
  @Bindable
  protected RouteTrainUserFragment mV;

  /**
   * The implementing class calls this with views already cast from its bindings array.
   */
  protected PFragmentRouteTrainUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LoopScrollAvatar scrollAvatar,
      TextView tvTrainNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollAvatar = scrollAvatar;
    this.tvTrainNumber = tvTrainNumber;
  }

  /**
   * Assigns mV; an implementation that accepts null leaves getV returning null.
   */
  public abstract void setV(@Nullable RouteTrainUserFragment v);

  @Nullable
  public RouteTrainUserFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentRouteTrainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PFragmentRouteTrainUserBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. A null root means no parent layout
    // parameters are applied.
    return ViewDataBinding.<PFragmentRouteTrainUserBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_user, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRouteTrainUserBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentRouteTrainUserBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<PFragmentRouteTrainUserBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_user, null, false, component);
  }

  public static PFragmentRouteTrainUserBinding bind(@NonNull View view) {
    return PFragmentRouteTrainUserBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRouteTrainUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the route train user layout.
    return (PFragmentRouteTrainUserBinding)bind(component, view, R.layout.p_fragment_route_train_user);
  }
}
