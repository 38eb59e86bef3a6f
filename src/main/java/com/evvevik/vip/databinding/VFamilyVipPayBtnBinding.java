/*
 * Holds typed references to the views of the v_family_vip_pay_btn layout, which declares no
 * bindable variables, and offers static factories to create them. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, all tied to
 * R.layout.v_family_vip_pay_btn. The concrete subclass hands the located views to the protected
 * constructor, and these then stay fixed.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

/**
 * Has no variable or setter: the binding only exposes views, and any data is pushed into them
 * directly by the owning code.
 */
public abstract class VFamilyVipPayBtnBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkHintBottom;

  @NonNull
  public final LinearLayout llAutoHintBottom;

  @NonNull
  public final LinearLayout llPayBottom;

  @NonNull
  public final LinearLayout llSubmitBottom;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAutoPriceTipBottom;

  @NonNull
  public final TextView tvFamilyService;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final TextView tvPriceMsgBottom;

  @NonNull
  public final TextView tvUserPriceBottom;

  /**
   * The views must arrive in this positional order. Seven arguments are TextViews or LinearLayouts
   * of the same type, so a misordered call in the subclass would wire the wrong views without a
   * compile error.
   */
  protected VFamilyVipPayBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkHintBottom, LinearLayout llAutoHintBottom, LinearLayout llPayBottom,
      LinearLayout llSubmitBottom, TextView tvAdvice, TextView tvAutoPriceTipBottom,
      TextView tvFamilyService, TextView tvPriceBottom, TextView tvPriceMsgBottom,
      TextView tvUserPriceBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHintBottom = checkHintBottom;
    this.llAutoHintBottom = llAutoHintBottom;
    this.llPayBottom = llPayBottom;
    this.llSubmitBottom = llSubmitBottom;
    this.tvAdvice = tvAdvice;
    this.tvAutoPriceTipBottom = tvAutoPriceTipBottom;
    this.tvFamilyService = tvFamilyService;
    this.tvPriceBottom = tvPriceBottom;
    this.tvPriceMsgBottom = tvPriceMsgBottom;
    this.tvUserPriceBottom = tvUserPriceBottom;
  }

  @NonNull
  public static VFamilyVipPayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFamilyVipPayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VFamilyVipPayBtnBinding>inflateInternal(inflater, R.layout.v_family_vip_pay_btn, root, attachToRoot, component);
  }

  @NonNull
  public static VFamilyVipPayBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller adds getRoot() to its container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFamilyVipPayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VFamilyVipPayBtnBinding>inflateInternal(inflater, R.layout.v_family_vip_pay_btn, null, false, component);
  }

  @NonNull
  public static VFamilyVipPayBtnBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from v_family_vip_pay_btn rather than creating a new
    // hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFamilyVipPayBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (VFamilyVipPayBtnBinding)bind(component, view, R.layout.v_family_vip_pay_btn);
  }
}
