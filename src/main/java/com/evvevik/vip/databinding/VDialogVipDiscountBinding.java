/*
 * Declares the binding for v_dialog_vip_discount: one Lottie animation view handle and a
 * VipDiscountDialog variable, plus inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.v_dialog_vip_discount. The concrete
 * subclass supplies the view through the protected constructor and implements setV to store the
 * dialog in mV.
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

public abstract class VDialogVipDiscountBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  /**
   * Null until setV is called; getV returns it as it is.
   */
  @Bindable
  protected com.evvevik.vip.dialog.VipDiscountDialog mV;

  protected VDialogVipDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView lottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
  }

  /**
   * The implementation stores the dialog in mV, raises a dirty flag and requests a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.vip.dialog.VipDiscountDialog v);

  @Nullable
  public com.evvevik.vip.dialog.VipDiscountDialog getV() {
    return mV;
  }

  @NonNull
  public static VDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload that the three-argument form delegates to; component is the
    // DataBindingComponent used for this inflation.
    return ViewDataBinding.<VDialogVipDiscountBinding>inflateInternal(inflater, R.layout.v_dialog_vip_discount, root, attachToRoot, component);
  }

  @NonNull
  public static VDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipDiscountBinding>inflateInternal(inflater, R.layout.v_dialog_vip_discount, null, false, component);
  }

  /**
   * Expects a view already inflated from v_dialog_vip_discount; the result is cast to this type.
   */
  public static VDialogVipDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogVipDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogVipDiscountBinding)bind(component, view, R.layout.v_dialog_vip_discount);
  }
}
