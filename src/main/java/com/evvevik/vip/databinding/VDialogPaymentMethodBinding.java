/*
 * Declares typed view handles and a dialog variable for the v_dialog_payment_method layout, plus
 * factory methods that inflate or bind it. Every factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.v_dialog_payment_method. The concrete subclass fills the final fields
 * through the protected constructor and implements setV to store the dialog in mV, which getV
 * reads back. The two VItemPayBinding fields are nested bindings for included layouts, not plain
 * views.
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

public abstract class VDialogPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkHint;

  @NonNull
  public final VItemPayBinding includeAlipayRl;

  @NonNull
  public final VItemPayBinding includeWechatRl;

  @NonNull
  public final android.widget.LinearLayout llAutoHint;

  @NonNull
  public final android.widget.LinearLayout llAutoPayDesc;

  @NonNull
  public final android.widget.LinearLayout llHint;

  @NonNull
  public final android.widget.TextView tvAutoPayDesc;

  @NonNull
  public final android.widget.TextView tvAutoPriceTip;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvUserPrice;

  @Bindable
  protected com.evvevik.vip.dialog.PaymentMethodDialog mV;

  /**
   * Parameters after _localFieldCount follow the alphabetical order of the field names, not the
   * layout's slot order, so a subclass must pick each argument from its matching slot.
   */
  protected VDialogPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkHint, VItemPayBinding includeAlipayRl, VItemPayBinding includeWechatRl, android.widget.LinearLayout llAutoHint, android.widget.LinearLayout llAutoPayDesc, android.widget.LinearLayout llHint, android.widget.TextView tvAutoPayDesc, android.widget.TextView tvAutoPriceTip, android.widget.TextView tvCancel, android.widget.TextView tvNum, android.widget.TextView tvSubmit, android.widget.TextView tvUserPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHint = checkHint;
    this.includeAlipayRl = includeAlipayRl;
    this.includeWechatRl = includeWechatRl;
    this.llAutoHint = llAutoHint;
    this.llAutoPayDesc = llAutoPayDesc;
    this.llHint = llHint;
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvAutoPriceTip = tvAutoPriceTip;
    this.tvCancel = tvCancel;
    this.tvNum = tvNum;
    this.tvSubmit = tvSubmit;
    this.tvUserPrice = tvUserPrice;
  }

  public abstract void setV(@Nullable com.evvevik.vip.dialog.PaymentMethodDialog v);

  @Nullable
  public com.evvevik.vip.dialog.PaymentMethodDialog getV() {
    return mV;
  }

  /**
   * Uses the default component registered with DataBindingUtil, which may be null. attachToRoot
   * adds the tree to root only when root is non-null, as with LayoutInflater.
   */
  @NonNull
  public static VDialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogPaymentMethodBinding>inflateInternal(inflater, R.layout.v_dialog_payment_method, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, the same as passing null and false to the
   * three-argument form.
   */
  @NonNull
  public static VDialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VDialogPaymentMethodBinding>inflateInternal(inflater, R.layout.v_dialog_payment_method, null, false, component);
  }

  /**
   * Binds an already inflated view tree of this layout; the cast throws ClassCastException if the
   * binding made for the view is of another type.
   */
  public static VDialogPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogPaymentMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogPaymentMethodBinding)bind(component, view, R.layout.v_dialog_payment_method);
  }
}
