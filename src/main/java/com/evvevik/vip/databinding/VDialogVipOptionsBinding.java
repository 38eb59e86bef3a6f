/*
 * Holds typed references to the views of the v_dialog_vip_options layout, plus one bindable
 * VipOptionsDialog variable, and offers static factories that create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.v_dialog_vip_options, and every
 * bind overload ends in ViewDataBinding.bind. Either way the caller gets an instance whose
 * constructor has filled the final view fields. The dialog is written only through the abstract
 * setV and read back through getV.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.vip.R;
import com.evvevik.vip.dialog.VipOptionsDialog;

/**
 * Abstract so that the concrete subclass decides how setV marks state for rebinding. The view
 * fields are final and set once in the constructor, so a reference never changes for the life of
 * the binding.
 */
public abstract class VDialogVipOptionsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkHint;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ImageView ivAiHint;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRobot;

  @NonNull
  public final LinearLayout llAutoHint;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llRobot;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final TextView tvAutoPriceTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserPrice;

  @Bindable
  protected VipOptionsDialog mV;

  /**
   * Receives views already found in the inflated hierarchy in a fixed positional order. Several
   * arguments share a type, for example six TextViews, so a swapped argument in the subclass would
   * compile but wire the wrong view to the field.
   */
  protected VDialogVipOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkHint, LinearLayout clContent, ImageView ivAiHint, ImageView ivBg,
      ImageView ivClose, ImageView ivRobot, LinearLayout llAutoHint, LinearLayout llHint,
      LinearLayout llRobot, RecyclerView rvPrice, TextView tvAiHint, TextView tvAutoPriceTip,
      TextView tvContent, TextView tvSubmit, TextView tvTitle, TextView tvUserPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHint = checkHint;
    this.clContent = clContent;
    this.ivAiHint = ivAiHint;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRobot = ivRobot;
    this.llAutoHint = llAutoHint;
    this.llHint = llHint;
    this.llRobot = llRobot;
    this.rvPrice = rvPrice;
    this.tvAiHint = tvAiHint;
    this.tvAutoPriceTip = tvAutoPriceTip;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUserPrice = tvUserPrice;
  }

  /**
   * Implementations store the dialog in mV and schedule a rebind; null is accepted.
   */
  public abstract void setV(@Nullable VipOptionsDialog v);

  @Nullable
  public VipOptionsDialog getV() {
    return mV;
  }

  /**
   * Supplies the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
   */
  @NonNull
  public static VDialogVipOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new hierarchy is added to root; with false, root is only used as
   * the parent context.
   */
  @NonNull
  @Deprecated
  public static VDialogVipOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipOptionsBinding>inflateInternal(inflater, R.layout.v_dialog_vip_options, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into a
   * container or dialog itself.
   */
  @NonNull
  public static VDialogVipOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VDialogVipOptionsBinding>inflateInternal(inflater, R.layout.v_dialog_vip_options, null, false, component);
  }

  /**
   * Wraps a view already inflated from v_dialog_vip_options instead of inflating a new one; the
   * result is cast to this type.
   */
  @NonNull
  public static VDialogVipOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogVipOptionsBinding)bind(component, view, R.layout.v_dialog_vip_options);
  }
}
