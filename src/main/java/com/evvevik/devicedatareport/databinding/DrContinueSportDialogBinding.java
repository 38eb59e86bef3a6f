/*
 * Declares the typed view handles and the bound dialog variable for the dr_continue_sport_dialog
 * layout, plus the static entry points that inflate or bind it. Each overload without a component
 * passes DataBindingUtil's default component to the deprecated overload. That overload asks
 * ViewDataBinding to build the concrete binding for the layout id. Subclasses implement setV and
 * store into mV, which getV reads back.
 */
package com.evvevik.devicedatareport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

/**
 * Binding for dr_continue_sport_dialog: the clickable views report their clicks to the dialog v.
 */
public abstract class DrContinueSportDialogBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ProgressBar ivCircle;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @NonNull
  public final android.widget.LinearLayout tvConnectAndContinue;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvFinishSport;

  @Bindable
  protected com.evvevik.devicedatareport.dialog.ContinueSportDialog mV;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, handed to
   * ViewDataBinding.
   */
  protected DrContinueSportDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar ivCircle, android.widget.ImageView ivClose, android.widget.ImageView ivDeviceIcon, android.widget.LinearLayout tvConnectAndContinue, android.widget.TextView tvContinue, android.widget.TextView tvDeviceName, android.widget.TextView tvFinishSport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.ivClose = ivClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvConnectAndContinue = tvConnectAndContinue;
    this.tvContinue = tvContinue;
    this.tvDeviceName = tvDeviceName;
    this.tvFinishSport = tvFinishSport;
  }

  public abstract void setV(@Nullable com.evvevik.devicedatareport.dialog.ContinueSportDialog v);

  @Nullable
  public com.evvevik.devicedatareport.dialog.ContinueSportDialog getV() {
    return mV;
  }

  @NonNull
  public static DrContinueSportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrContinueSportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrContinueSportDialogBinding>inflateInternal(inflater, R.layout.dr_continue_sport_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DrContinueSportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrContinueSportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent view, the inflated root's layout parameters are not applied until the caller
    // adds it to a parent.
    return ViewDataBinding.<DrContinueSportDialogBinding>inflateInternal(inflater, R.layout.dr_continue_sport_dialog, null, false, component);
  }

  public static DrContinueSportDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrContinueSportDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // With this module's mapper, a root whose tag is not layout/dr_continue_sport_dialog_0 makes
    // this throw IllegalArgumentException.
    return (DrContinueSportDialogBinding)bind(component, view, R.layout.dr_continue_sport_dialog);
  }
}
