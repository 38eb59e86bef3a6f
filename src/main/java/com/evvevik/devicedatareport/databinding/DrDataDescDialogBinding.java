/*
 * Declares the single view handle and the bound dialog variable for the dr_data_desc_dialog
 * layout, plus the static inflate and bind entry points. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overload. ViewDataBinding then builds the
 * concrete binding for the layout id. setV is left to a subclass, which stores into mV for getV.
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
 * Binding for dr_data_desc_dialog: the clickable views report their clicks to the dialog v.
 */
public abstract class DrDataDescDialogBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvKnow;

  @Bindable
  protected com.evvevik.devicedatareport.dialog.DataDescDialog mV;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected DrDataDescDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKnow = tvKnow;
  }

  public abstract void setV(@Nullable com.evvevik.devicedatareport.dialog.DataDescDialog v);

  @Nullable
  public com.evvevik.devicedatareport.dialog.DataDescDialog getV() {
    return mV;
  }

  @NonNull
  public static DrDataDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrDataDescDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<DrDataDescDialogBinding>inflateInternal(inflater, R.layout.dr_data_desc_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DrDataDescDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrDataDescDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DrDataDescDialogBinding>inflateInternal(inflater, R.layout.dr_data_desc_dialog, null, false, component);
  }

  public static DrDataDescDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrDataDescDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the mapper chain returns the binding class for dr_data_desc_dialog.
    return (DrDataDescDialogBinding)bind(component, view, R.layout.dr_data_desc_dialog);
  }
}
