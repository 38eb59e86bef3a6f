/*
 * Gives typed access to the views of the v_dialog_vip_hint layout and to a single VipHintDialog
 * variable, which the concrete binding passes with ivClose and tvSubmit to vbClick. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.v_dialog_vip_hint, and every bind
 * overload ends in ViewDataBinding.bind with the same id. The shorter overloads fill in
 * DataBindingUtil's default component. setV is left to the subclass, which stores the dialog in mV
 * and schedules a rebind, while getV only reads mV back.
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

public abstract class VDialogVipHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.evvevik.vip.dialog.VipHintDialog mV;

  /**
   * The subclass casts the views and passes them in; they are stored exactly as given. Each
   * argument must therefore match its parameter's position, not the order of the ids in the
   * layout.
   */
  protected VDialogVipHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvMsg, android.widget.TextView tvSubmit, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMsg = tvMsg;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable com.evvevik.vip.dialog.VipHintDialog v);

  @Nullable
  public com.evvevik.vip.dialog.VipHintDialog getV() {
    return mV;
  }

  @NonNull
  public static VDialogVipHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipHintBinding>inflateInternal(inflater, R.layout.v_dialog_vip_hint, root, attachToRoot, component);
  }

  @NonNull
  public static VDialogVipHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipHintBinding>inflateInternal(inflater, R.layout.v_dialog_vip_hint, null, false, component);
  }

  public static VDialogVipHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogVipHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogVipHintBinding)bind(component, view, R.layout.v_dialog_vip_hint);
  }
}
