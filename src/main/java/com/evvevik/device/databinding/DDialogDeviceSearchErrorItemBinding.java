/*
 * Declares the typed view holder for one row of the d_dialog_device_search_error_item layout. Only
 * the LottieAnimationView is exposed as a field. The row has two bindable variables: a
 * DeviceSearchErrorBean holding the row's data and the owning DeviceSearchErrorDialog. inflate and
 * bind both delegate to ViewDataBinding to obtain the concrete binding. Each variable has an
 * abstract setter implemented by the subclass and a plain getter that returns the stored
 * reference.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.device.R;
import com.evvevik.device.bean.DeviceSearchErrorBean;
import com.evvevik.device.dialog.DeviceSearchErrorDialog;

public abstract class DDialogDeviceSearchErrorItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Row data. It is null until setBean runs, so getBean may return null.
   */
  @Bindable
  protected DeviceSearchErrorBean mBean;

  /**
   * Owning dialog reference. It is null until setV runs.
   */
  @Bindable
  protected DeviceSearchErrorDialog mV;

  /**
   * Only the animation view is passed up; any other views in the row stay with the subclass.
   */
  protected DDialogDeviceSearchErrorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
  }

  public abstract void setBean(@Nullable DeviceSearchErrorBean bean);

  @Nullable
  public DeviceSearchErrorBean getBean() {
    return mBean;
  }

  public abstract void setV(@Nullable DeviceSearchErrorDialog v);

  @Nullable
  public DeviceSearchErrorDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogDeviceSearchErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogDeviceSearchErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, which a RecyclerView parent
    // needs when the row is inflated against it.
    return ViewDataBinding.<DDialogDeviceSearchErrorItemBinding>inflateInternal(inflater, R.layout.d_dialog_device_search_error_item, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogDeviceSearchErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogDeviceSearchErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row gets no container layout parameters.
    return ViewDataBinding.<DDialogDeviceSearchErrorItemBinding>inflateInternal(inflater, R.layout.d_dialog_device_search_error_item, null, false, component);
  }

  public static DDialogDeviceSearchErrorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogDeviceSearchErrorItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a d_dialog_device_search_error_item hierarchy for the cast to
    // hold.
    return (DDialogDeviceSearchErrorItemBinding)bind(component, view, R.layout.d_dialog_device_search_error_item);
  }
}
