/*
 * Binding type for base_dialog_device_connect_error. It exposes an XBanner called banner, two
 * TextViews tvLeft and tvRight, and one bindable variable v of type DeviceConnectErrorDialog.
 * BaseDialogDeviceConnectErrorBindingImpl and BaseDialogDeviceConnectErrorBindingLandImpl both
 * extend it, filling the three views from the same array slots. The inflate and bind factories
 * resolve to this layout id, and the binder picks the concrete class from the inflated view.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.DeviceConnectErrorDialog;
import com.stx.xhb.androidx.XBanner;

public abstract class BaseDialogDeviceConnectErrorBinding extends ViewDataBinding {
  /**
   * Comes from slot 3 of the mapped array and is found by id, unlike the two text views.
   */
  @NonNull
  public final XBanner banner;

  /**
   * Comes from slot 1. Its binding tag is what lets the subclass find it.
   */
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @Bindable
  protected DeviceConnectErrorDialog mV;

  /**
   * The view arguments arrive as banner, tvLeft, tvRight, taken from slots 3, 1 and 2.
   */
  protected BaseDialogDeviceConnectErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, XBanner banner, TextView tvLeft, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * An implementation stores v and raises dirty bit 0x1 so the next pass reapplies it to the text
   * views.
   */
  public abstract void setV(@Nullable DeviceConnectErrorDialog v);

  @Nullable
  public DeviceConnectErrorDialog getV() {
    // Returns the stored reference as is, which is null before any setV.
    return mV;
  }

  @NonNull
  public static BaseDialogDeviceConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only lends layout params while attachToRoot is false, and the caller attaches the view.
    return ViewDataBinding.<BaseDialogDeviceConnectErrorBinding>inflateInternal(inflater, R.layout.base_dialog_device_connect_error, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogDeviceConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are not applied and the view stays
    // detached.
    return ViewDataBinding.<BaseDialogDeviceConnectErrorBinding>inflateInternal(inflater, R.layout.base_dialog_device_connect_error, null, false, component);
  }

  public static BaseDialogDeviceConnectErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogDeviceConnectErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from base_dialog_device_connect_error.
    return (BaseDialogDeviceConnectErrorBinding)bind(component, view, R.layout.base_dialog_device_connect_error);
  }
}
