/*
 * Declares the binding for v_dialog_vip_expire: handles for two icons, a RecyclerView and five
 * text views, with factories to inflate or bind the layout. Unlike the other dialog bindings it
 * declares no variable, so it has no setV or getV and supplies only typed view references. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.v_dialog_vip_expire.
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

public abstract class VDialogVipExpireBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCheckBox;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * List view; this binding sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView someDescOne;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvService;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView vipTitle;

  /**
   * View arguments follow the alphabetical order of the field names; the subclass reorders its
   * slots to match.
   */
  protected VDialogVipExpireBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCheckBox, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView someDescOne, android.widget.TextView tvDesc, android.widget.TextView tvService, android.widget.TextView tvSubmit, android.widget.TextView vipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckBox = ivCheckBox;
    this.ivClose = ivClose;
    this.rv = rv;
    this.someDescOne = someDescOne;
    this.tvDesc = tvDesc;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
    this.vipTitle = vipTitle;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static VDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipExpireBinding>inflateInternal(inflater, R.layout.v_dialog_vip_expire, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static VDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VDialogVipExpireBinding>inflateInternal(inflater, R.layout.v_dialog_vip_expire, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout; the result is cast to this type.
   */
  public static VDialogVipExpireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogVipExpireBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogVipExpireBinding)bind(component, view, R.layout.v_dialog_vip_expire);
  }
}
