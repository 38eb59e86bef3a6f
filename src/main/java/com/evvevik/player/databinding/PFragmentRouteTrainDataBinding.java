/*
 * Base binding for p_fragment_route_train_data. It holds one RecyclerView and the
 * RouteTrainDataFragment set as v. Its static inflate and bind entry points all end in the
 * library's lookup for this layout id. The overloads without a component fill in the default one
 * and delegate to the deprecated overloads, which do the work; subclasses implement setV.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_fragment_route_train_data. The view fields are set once in the constructor.
 */
public abstract class PFragmentRouteTrainDataBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only the subclass's setV writes this field, so getV returns null until setV has run.
   */
  @Bindable
  protected com.evvevik.player.route.RouteTrainDataFragment mV;

  protected PFragmentRouteTrainDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setV(@Nullable com.evvevik.player.route.RouteTrainDataFragment v);

  @Nullable
  public com.evvevik.player.route.RouteTrainDataFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentRouteTrainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent may return null when none was set, and the deprecated
    // overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentRouteTrainDataBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_data, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRouteTrainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach return the inflated root unattached, with no layout params
    // taken from a parent.
    return ViewDataBinding.<PFragmentRouteTrainDataBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_data, null, false, component);
  }

  public static PFragmentRouteTrainDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRouteTrainDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (PFragmentRouteTrainDataBinding)bind(component, view, R.layout.p_fragment_route_train_data);
  }
}
