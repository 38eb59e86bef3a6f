/*
 * Declares the binding for v_dialog_vip_discount_success: handles for a close icon and six text
 * views, the VipDiscountSuccessDialog variable, and factories to inflate or bind the layout. The
 * concrete subclass passes the views into the protected constructor and implements setV. Every
 * inflate and bind path ends in ViewDataBinding.inflateInternal or bind for
 * R.layout.v_dialog_vip_discount_success.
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

public abstract class VDialogVipDiscountSuccessBinding extends ViewDataBinding {
  /**
   * Close icon; the subclass makes the dialog its click target.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * Submit view; like ivClose, it gets the dialog as its click target in the subclass.
   */
  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Dialog that receives clicks from ivClose and tvSubmit; null until setV runs.
   */
  @Bindable
  protected com.evvevik.vip.dialog.VipDiscountSuccessDialog mV;

  /**
   * View parameters come in alphabetical order of field name, so the subclass maps slots out of
   * order; tvTitle, for example, comes last but sits in slot 2.
   */
  protected VDialogVipDiscountSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvDiscount, android.widget.TextView tvLabel, android.widget.TextView tvPrice, android.widget.TextView tvSubmit, android.widget.TextView tvTime, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable com.evvevik.vip.dialog.VipDiscountSuccessDialog v);

  @Nullable
  public com.evvevik.vip.dialog.VipDiscountSuccessDialog getV() {
    return mV;
  }

  /**
   * Uses the default DataBindingComponent and forwards root and attachToRoot unchanged.
   */
  @NonNull
  public static VDialogVipDiscountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipDiscountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipDiscountSuccessBinding>inflateInternal(inflater, R.layout.v_dialog_vip_discount_success, root, attachToRoot, component);
  }

  @NonNull
  public static VDialogVipDiscountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipDiscountSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipDiscountSuccessBinding>inflateInternal(inflater, R.layout.v_dialog_vip_discount_success, null, false, component);
  }

  /**
   * Binds a view tree already inflated from this layout and casts the result to this type.
   */
  public static VDialogVipDiscountSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogVipDiscountSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogVipDiscountSuccessBinding)bind(component, view, R.layout.v_dialog_vip_discount_success);
  }
}
