/*
 * Abstract base for the NFC screen binding. It holds seven views of the d_activity_nfc layout and
 * two bindable variables, an NfcActivity and a BluetoothBean.DeviceDetails. Subclasses implement
 * setV and setBean and decide what a change rebinds; this class only stores the fields and offers
 * the static factories. Each inflate or bind overload that takes no component passes
 * DataBindingUtil's default component. The calls then go through ViewDataBinding.inflateInternal
 * or bind with the d_activity_nfc layout id.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.BluetoothBean;
import com.evvevik.device.NfcActivity;
import com.evvevik.device.R;

public abstract class DActivityNfcBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutClose;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  /**
   * Read by the subclasses' executeBindings and assigned only through their setV.
   */
  @Bindable
  protected NfcActivity mV;

  /**
   * May be null; the subclasses in this package then bind a null image and null text, and pass 0
   * to vbViewVisible.
   */
  @Bindable
  protected BluetoothBean.DeviceDetails mBean;

  protected DActivityNfcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ConstraintLayout layoutClose, ConstraintLayout layoutContent,
      TextView tvClose, TextView tvContent, TextView tvSubmit, TextView tvType) {
    // The local field count is the number of observable fields a subclass tracks; both NFC
    // subclasses pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  /**
   * Implementations store the activity, mark it dirty and request a rebind.
   */
  public abstract void setV(@Nullable NfcActivity v);

  @Nullable
  public NfcActivity getV() {
    return mV;
  }

  public abstract void setBean(@Nullable BluetoothBean.DeviceDetails bean);

  @Nullable
  public BluetoothBean.DeviceDetails getBean() {
    return mBean;
  }

  @NonNull
  public static DActivityNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast target is fixed by the generic argument, so the layout id must match this binding
    // class.
    return ViewDataBinding.<DActivityNfcBinding>inflateInternal(inflater, R.layout.d_activity_nfc, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<DActivityNfcBinding>inflateInternal(inflater, R.layout.d_activity_nfc, null, false, component);
  }

  @NonNull
  public static DActivityNfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityNfcBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated d_activity_nfc layout; the cast assumes the binding
    // returned for that layout is this type.
    return (DActivityNfcBinding)bind(component, view, R.layout.d_activity_nfc);
  }
}
