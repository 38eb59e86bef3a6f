/*
 * Exposes the device load dialog layout's loading view and two text views as public fields, plus a
 * bindable variable v of type DeviceLoadDialog. v is written through the abstract setV, which the
 * concrete subclass implements, and getV returns the stored field. Static factories inflate the
 * layout or bind an existing root through the data binding library using this layout's resource
 * id, which selects that subclass.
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
import com.evvevik.common.dialog.DeviceLoadDialog;
import com.evvevik.common.view.MiniLoadingView;

public abstract class DeviceLoadDialogBinding extends ViewDataBinding {
  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTipMessage;

  /**
   * Backing field for v. The subclass's setV writes it, so changes should go through setV to get a
   * rebind.
   */
  @Bindable
  protected DeviceLoadDialog mV;

  /**
   * The subclass calls this after locating the three views; _localFieldCount is how many
   * observable fields it tracks.
   */
  protected DeviceLoadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MiniLoadingView miniLoadingView, TextView tvBack, TextView tvTipMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miniLoadingView = miniLoadingView;
    this.tvBack = tvBack;
    this.tvTipMessage = tvTipMessage;
  }

  /**
   * null is accepted. The implementation is expected to store the value and schedule a rebind, as
   * the other bindings with a variable v do.
   */
  public abstract void setV(@Nullable DeviceLoadDialog v);

  @Nullable
  public DeviceLoadDialog getV() {
    return mV;
  }

  @NonNull
  public static DeviceLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root gives layout parameters and becomes the
    // parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceLoadDialogBinding>inflateInternal(inflater, R.layout.device_load_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root whose XML layout parameters stay unapplied until the caller adds it
    // to a parent.
    return ViewDataBinding.<DeviceLoadDialogBinding>inflateInternal(inflater, R.layout.device_load_dialog, null, false, component);
  }

  public static DeviceLoadDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceLoadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated device load dialog layout. The cast relies on the
    // library returning this layout's subclass.
    return (DeviceLoadDialogBinding)bind(component, view, R.layout.device_load_dialog);
  }
}
