/*
 * Binds the advertise dialog layout. It exposes the ivClose and ivCover images and a bindable v
 * holding the AdvertiseDialog. Every inflate and bind static resolves to
 * R.layout.base_dialog_advertise, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). setV is abstract and is carried out by the subclass.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.AdvertiseDialog;

public abstract class BaseDialogAdvertiseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  /**
   * getV reads it back. Only the subclass's setV writes it, and setV then schedules a rebind.
   */
  @Bindable
  protected AdvertiseDialog mV;

  /**
   * _localFieldCount is the number of observed fields the base class tracks. The subclass passes
   * 0.
   */
  protected BaseDialogAdvertiseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
  }

  public abstract void setV(@Nullable AdvertiseDialog v);

  @Nullable
  public AdvertiseDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_dialog_advertise under root, attaching it there only when attachToRoot is
    // true.
    return ViewDataBinding.<BaseDialogAdvertiseBinding>inflateInternal(inflater, R.layout.base_dialog_advertise, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the view comes back detached, as with attachToRoot false.
    return ViewDataBinding.<BaseDialogAdvertiseBinding>inflateInternal(inflater, R.layout.base_dialog_advertise, null, false, component);
  }

  public static BaseDialogAdvertiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogAdvertiseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from base_dialog_advertise instead of inflating a new one.
    return (BaseDialogAdvertiseBinding)bind(component, view, R.layout.base_dialog_advertise);
  }
}
