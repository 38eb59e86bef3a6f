/*
 * Gives typed access to the eight views of v_vip_price_item; it declares no variable, setter or
 * getter, only the view fields. Each inflate overload resolves to ViewDataBinding.inflateInternal
 * with R.layout.v_vip_price_item, and each bind overload to ViewDataBinding.bind with that id. The
 * short forms add DataBindingUtil's default component. The concrete binding for the layout comes
 * back cast to this type.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public abstract class VVipPriceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDiscounts;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvDiscountsPrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSymbol;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVipPrice;

  protected VVipPriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDiscounts, android.widget.ImageView ivSelect, android.widget.TextView tvDiscountsPrice, android.widget.TextView tvPrice, android.widget.TextView tvSymbol, android.widget.TextView tvTime, android.widget.TextView tvTitle, android.widget.TextView tvVipPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDiscounts = ivDiscounts;
    this.ivSelect = ivSelect;
    this.tvDiscountsPrice = tvDiscountsPrice;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only provides
   * layout params for it.
   */
  @NonNull
  public static VVipPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VVipPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VVipPriceItemBinding>inflateInternal(inflater, R.layout.v_vip_price_item, root, attachToRoot, component);
  }

  @NonNull
  public static VVipPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VVipPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VVipPriceItemBinding>inflateInternal(inflater, R.layout.v_vip_price_item, null, false, component);
  }

  /**
   * Binds an existing view using the id R.layout.v_vip_price_item, so the view should have been
   * inflated from that layout.
   */
  public static VVipPriceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VVipPriceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VVipPriceItemBinding)bind(component, view, R.layout.v_vip_price_item);
  }
}
