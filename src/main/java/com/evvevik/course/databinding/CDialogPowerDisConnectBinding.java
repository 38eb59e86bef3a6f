/*
 * Declares the typed view of the power-disconnect dialog layout: four final view fields, the
 * bindable dialog object mV, and static factories that inflate or bind c_dialog_power_dis_connect
 * and return this type. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated overloads, which do the work through ViewDataBinding. setV is left abstract so
 * the concrete binding can mark itself dirty when the dialog object changes.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_dialog_power_dis_connect.
 */
public abstract class CDialogPowerDisConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGoConnect;

  @NonNull
  public final TextView tvQuit;

  /**
   * Held only as a reference for binding passes. getV returns whatever was last set, which is null
   * before any setV call.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerDisconnectDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerDisconnectDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerDisconnectDialog getV() {
    return mV;
  }

  /**
   * The views arrive already resolved by the concrete subclass. _localFieldCount is the number of
   * observed fields the base tracks.
   */
  protected CDialogPowerDisConnectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDevice, TextView tvContent, TextView tvGoConnect, TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.tvContent = tvContent;
    this.tvGoConnect = tvGoConnect;
    this.tvQuit = tvQuit;
  }

  @NonNull
  public static CDialogPowerDisConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerDisConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<CDialogPowerDisConnectBinding>inflateInternal(inflater, R.layout.c_dialog_power_dis_connect, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerDisConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerDisConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This overload uses no parent and never attaches, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<CDialogPowerDisConnectBinding>inflateInternal(inflater, R.layout.c_dialog_power_dis_connect, null, false, component);
  }

  public static CDialogPowerDisConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerDisConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated c_dialog_power_dis_connect, and the binding result
    // is cast to this type.
    return (CDialogPowerDisConnectBinding)bind(component, view, R.layout.c_dialog_power_dis_connect);
  }
}
