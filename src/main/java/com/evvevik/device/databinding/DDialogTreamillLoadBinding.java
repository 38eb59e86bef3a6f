/*
 * Holds typed references to the loading icon and countdown text of the treadmill load dialog
 * layout, plus the dialog object bound as v. The static inflate and bind methods turn
 * d_dialog_treamill_load into the concrete subclass through ViewDataBinding. The subclass supplies
 * the two views and implements setV, which writes the mV field that getV returns.
 */
package com.evvevik.device.databinding;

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

import com.evvevik.device.R;
import com.evvevik.device.dialog.TreadmillLoadDialog;

public abstract class DDialogTreamillLoadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvCutDown;

  /**
   * Written only by the subclass's setV; it is null until then.
   */
  @Bindable
  protected TreadmillLoadDialog mV;

  protected DDialogTreamillLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, TextView tvCutDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvCutDown = tvCutDown;
  }

  /**
   * The concrete subclass only stores v here, because no view in this layout reads it.
   */
  public abstract void setV(@Nullable TreadmillLoadDialog v);

  @Nullable
  public TreadmillLoadDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogTreamillLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTreamillLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDialogTreamillLoadBinding>inflateInternal(inflater, R.layout.d_dialog_treamill_load, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogTreamillLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTreamillLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached because no parent is given.
    return ViewDataBinding.<DDialogTreamillLoadBinding>inflateInternal(inflater, R.layout.d_dialog_treamill_load, null, false, component);
  }

  public static DDialogTreamillLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogTreamillLoadBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for a view inflated from d_dialog_treamill_load, since the layout id selects
    // the binding that is cast.
    return (DDialogTreamillLoadBinding)bind(component, view, R.layout.d_dialog_treamill_load);
  }
}
