/*
 * Gives typed access to the two text views of d_dialog_rate_mode and holds an untyped bindable
 * variable. The inflate and bind factories build the concrete subclass through DataBindingUtil.
 * The constructor assigns both views once, and the variable, set later through setV, becomes their
 * click listener in the subclass when it implements View.OnClickListener.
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
 * Binding of d_dialog_rate_mode: the views with ids that the module's code reaches.
 */
public abstract class DDialogRateModeBinding extends ViewDataBinding {
  /**
   * One of the two views whose click listener follows the variable.
   */
  @NonNull
  public final android.widget.TextView tvBind;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Typed as Object so any host fits. The subclass tests it for View.OnClickListener at run time.
   */
  @Bindable
  protected Object mV;

  /**
   * The order must match slots 1 and 2 in the subclass's bindings array.
   */
  protected DDialogRateModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBind, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBind = tvBind;
    this.tvCancel = tvCancel;
  }

  /**
   * Null or a non-listener clears the listeners on both views.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with a null root it stays unattached.
    return ViewDataBinding.<DDialogRateModeBinding>inflateInternal(inflater, R.layout.d_dialog_rate_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogRateModeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogRateModeBinding>inflateInternal(inflater, R.layout.d_dialog_rate_mode, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogRateModeBinding bind(@NonNull View view) {
    // The view must come from d_dialog_rate_mode for the cast to succeed.
    return (DDialogRateModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_rate_mode);
  }
}
