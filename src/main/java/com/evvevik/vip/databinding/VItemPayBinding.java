/*
 * Gives typed access to the v_item_pay views and to the PaymentMethodDialog variable that the
 * concrete binding hands, with rl and cbPayCheck, to vbClick. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.v_item_pay, and the bind overloads end in
 * ViewDataBinding.bind with the same id. The shorter forms add DataBindingUtil's default
 * component. The subclass implements setV, and getV only reads mV back.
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

public abstract class VItemPayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbPayCheck;

  @NonNull
  public final android.widget.ImageView ivPayIcon;

  @NonNull
  public final android.widget.RelativeLayout rl;

  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.evvevik.vip.dialog.PaymentMethodDialog mV;

  protected VItemPayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbPayCheck, android.widget.ImageView ivPayIcon, android.widget.RelativeLayout rl, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPayCheck = cbPayCheck;
    this.ivPayIcon = ivPayIcon;
    this.rl = rl;
    this.tvName = tvName;
  }

  public abstract void setV(@Nullable com.evvevik.vip.dialog.PaymentMethodDialog v);

  @Nullable
  public com.evvevik.vip.dialog.PaymentMethodDialog getV() {
    return mV;
  }

  /**
   * If root is given, it supplies layout params for the inflated root. With attachToRoot true, the
   * inflated layout is also added to root.
   */
  @NonNull
  public static VItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VItemPayBinding>inflateInternal(inflater, R.layout.v_item_pay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * wherever it is needed.
   */
  @NonNull
  public static VItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VItemPayBinding>inflateInternal(inflater, R.layout.v_item_pay, null, false, component);
  }

  public static VItemPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VItemPayBinding bind(@NonNull View view, @Nullable Object component) {
    return (VItemPayBinding)bind(component, view, R.layout.v_item_pay);
  }
}
