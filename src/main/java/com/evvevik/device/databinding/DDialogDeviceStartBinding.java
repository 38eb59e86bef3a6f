/*
 * Gives typed access to the five views with ids in d_dialog_device_start and holds one untyped
 * bindable variable. The factories inflate or bind the layout through DataBindingUtil and return
 * the concrete subclass. The constructor fixes the views once; the variable is assigned later
 * through setV, and the subclass's setV also routes clicks from two of these views to that object
 * when it is a View.OnClickListener.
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

import com.evvevik.device.R;

/**
 * Binding of d_dialog_device_start: the views with ids that the module's code reaches.
 */
public abstract class DDialogDeviceStartBinding extends ViewDataBinding {
  /**
   * Gets the variable as its click listener in the subclass's setV, as tvStart does.
   */
  @NonNull
  public final android.widget.LinearLayout llFinish;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final android.widget.TextView tvExcessTime;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvStatusDeviceTip;

  /**
   * Typed as Object so any host can be passed. The subclass checks at run time whether the host
   * also listens for clicks.
   */
  @Bindable
  protected Object mV;

  /**
   * The argument order must match the slots the subclass casts from its mapped bindings array.
   */
  protected DDialogDeviceStartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llFinish, android.widget.RelativeLayout rlTitle, android.widget.TextView tvExcessTime, android.widget.TextView tvStart, android.widget.TextView tvStatusDeviceTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFinish = llFinish;
    this.rlTitle = rlTitle;
    this.tvExcessTime = tvExcessTime;
    this.tvStart = tvStart;
    this.tvStatusDeviceTip = tvStatusDeviceTip;
  }

  /**
   * Passing null or a non-listener clears the click listeners that an earlier call installed.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogDeviceStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog's root is added to root. A null root with false returns it
    // unattached.
    return ViewDataBinding.<DDialogDeviceStartBinding>inflateInternal(inflater, R.layout.d_dialog_device_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogDeviceStartBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogDeviceStartBinding>inflateInternal(inflater, R.layout.d_dialog_device_start, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogDeviceStartBinding bind(@NonNull View view) {
    // The view must come from d_dialog_device_start for this cast to succeed.
    return (DDialogDeviceStartBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_device_start);
  }
}
