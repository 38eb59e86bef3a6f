/*
 * Holds view references for the route train data item layout, with static factories that either
 * inflate that layout or attach to a view that already exists. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, and those do the work
 * through ViewDataBinding. No variable is declared, so an instance offers only the three ready
 * view references.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public abstract class PFragmentRouteTrainDataItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvTitle;

  /**
   * The implementing class calls this with the views it has already found in the layout. The local
   * field count tells the base class how many observables to track.
   */
  protected PFragmentRouteTrainDataItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLine, TextView tvData, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.tvData = tvData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PFragmentRouteTrainDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PFragmentRouteTrainDataItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With a null root no parent layout
    // parameters are applied.
    return ViewDataBinding.<PFragmentRouteTrainDataItemBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRouteTrainDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentRouteTrainDataItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRouteTrainDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<PFragmentRouteTrainDataItemBinding>inflateInternal(inflater, R.layout.p_fragment_route_train_data_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one.
   */
  public static PFragmentRouteTrainDataItemBinding bind(@NonNull View view) {
    return PFragmentRouteTrainDataItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRouteTrainDataItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this item layout.
    return (PFragmentRouteTrainDataItemBinding)bind(component, view, R.layout.p_fragment_route_train_data_item);
  }
}
