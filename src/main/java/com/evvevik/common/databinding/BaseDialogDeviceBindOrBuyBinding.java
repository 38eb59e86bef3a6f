/*
 * Binding type for base_dialog_device_bind_or_buy. It exposes three views, ivClose, tvCancel and
 * tvConfirm, and one bindable variable v of type DeviceBindOrBuyDialog. Subclasses implement setV
 * to store v and schedule a rebind, and getV returns whatever was last stored, which is null until
 * set. The inflate overloads resolve to inflateInternal with this layout, using the default
 * component when the caller gives none. bind wraps an existing view.
 */
package com.evvevik.common.databinding;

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
import com.evvevik.common.R;
import com.evvevik.common.dialog.DeviceBindOrBuyDialog;

public abstract class BaseDialogDeviceBindOrBuyBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from slot 1 of the subclass's mapped array.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected DeviceBindOrBuyDialog mV;

  /**
   * The three view arguments come in the order of slots 1, 2 and 3 of the subclass's mapped array.
   */
  protected BaseDialogDeviceBindOrBuyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * An implementation must store v in mV and mark it dirty, or the next rebind will not apply it.
   */
  public abstract void setV(@Nullable DeviceBindOrBuyDialog v);

  @Nullable
  public DeviceBindOrBuyDialog getV() {
    // Returns the stored field without triggering any rebind. It may be null.
    return mV;
  }

  @NonNull
  public static BaseDialogDeviceBindOrBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceBindOrBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view.
    return ViewDataBinding.<BaseDialogDeviceBindOrBuyBinding>inflateInternal(inflater, R.layout.base_dialog_device_bind_or_buy, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogDeviceBindOrBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceBindOrBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<BaseDialogDeviceBindOrBuyBinding>inflateInternal(inflater, R.layout.base_dialog_device_bind_or_buy, null, false, component);
  }

  public static BaseDialogDeviceBindOrBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogDeviceBindOrBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which class to build. The cast fails for views from other
    // layouts.
    return (BaseDialogDeviceBindOrBuyBinding)bind(component, view, R.layout.base_dialog_device_bind_or_buy);
  }
}
