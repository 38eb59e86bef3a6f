/*
 * Wraps the v_dialog_pay_auto layout in a typed binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that one layout id, and both bind overloads pass the same
 * id to ViewDataBinding.bind, so each entry point returns this type. The five view fields are
 * final and fixed once in the constructor. The bound dialog is the only value read back later,
 * through getV.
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
import com.evvevik.vip.dialog.PayAutoWebDialog;

/**
 * Binding for layout v_dialog_pay_auto. It holds five TextViews and one bindable variable, a
 * PayAutoWebDialog kept in mV. The subclass supplies setV.
 */
public abstract class VDialogPayAutoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAutoPayDesc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts as null, so getV returns null until a dialog has been stored here.
   */
  @Bindable
  protected PayAutoWebDialog mV;

  /**
   * The concrete subclass passes in the views it has already located; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected VDialogPayAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAutoPayDesc, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable PayAutoWebDialog v);

  @Nullable
  public PayAutoWebDialog getV() {
    return mV;
  }

  /**
   * Fills in the component from DataBindingUtil.getDefaultComponent, so callers need not supply
   * one.
   */
  @NonNull
  public static VDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<VDialogPayAutoBinding>inflateInternal(inflater, R.layout.v_dialog_pay_auto, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static VDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VDialogPayAutoBinding>inflateInternal(inflater, R.layout.v_dialog_pay_auto, null, false, component);
  }

  /**
   * The view must be the root of an v_dialog_pay_auto layout, because the lookup and the cast rely
   * on that layout id.
   */
  @NonNull
  public static VDialogPayAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogPayAutoBinding bind(@NonNull View view, @Nullable Object component) {
    return (VDialogPayAutoBinding)bind(component, view, R.layout.v_dialog_pay_auto);
  }
}
