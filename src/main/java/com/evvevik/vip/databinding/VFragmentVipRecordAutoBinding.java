/*
 * Gives typed access to seven TextViews of the v_fragment_vip_record_auto layout and holds one
 * bindable fragment variable, mV. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the view
 * references through the protected constructor and implements setV, which is where a change to mV
 * leads to rebinding.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;
import com.evvevik.vip.VipRecordAutoFragment;

public abstract class VFragmentVipRecordAutoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAutoPayDesc;

  @NonNull
  public final TextView tvNextPayTime;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Written only by a subclass's setV, and getV returns it as stored, so it is null until setV
   * runs.
   */
  @Bindable
  protected VipRecordAutoFragment mV;

  /**
   * The TextView parameters come in alphabetical order of their ids and are assigned by position,
   * so a subclass must pass its mapped views in exactly this order or the fields point at the
   * wrong widgets.
   */
  protected VFragmentVipRecordAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAutoPayDesc, TextView tvNextPayTime, TextView tvOriginalPrice, TextView tvPayTitle,
      TextView tvPayType, TextView tvPrice, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvNextPayTime = tvNextPayTime;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayTitle = tvPayTitle;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Abstract so the implementing binding can mark its dirty flag and request a rebind, not just
   * store the value.
   */
  public abstract void setV(@Nullable VipRecordAutoFragment v);

  @Nullable
  public VipRecordAutoFragment getV() {
    return mV;
  }

  @NonNull
  public static VFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VFragmentVipRecordAutoBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record_auto, root, attachToRoot, component);
  }

  @NonNull
  public static VFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view has no layout parameters from a
    // container and is not attached anywhere.
    return ViewDataBinding.<VFragmentVipRecordAutoBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record_auto, null, false, component);
  }

  public static VFragmentVipRecordAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VFragmentVipRecordAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout; the cast assumes the binding found for
    // that view is of this type.
    return (VFragmentVipRecordAutoBinding)bind(component, view, R.layout.v_fragment_vip_record_auto);
  }
}
