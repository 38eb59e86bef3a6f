/*
 * Gives typed access to the check box and text view of d_dialog_rate_tip_dialog and holds an
 * untyped bindable variable. The inflate and bind factories produce the concrete subclass through
 * DataBindingUtil. The constructor assigns both views once. The variable, set later through setV,
 * becomes the click listener of tvIKnow in the subclass when it implements View.OnClickListener.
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
 * Binding of d_dialog_rate_tip_dialog: the views with ids that the module's code reaches.
 */
public abstract class DDialogRateTipDialogBinding extends ViewDataBinding {
  /**
   * The subclass's setV gives the check box no click listener. Its checked state is read or
   * changed only through this field.
   */
  @NonNull
  public final android.widget.CheckBox cbTip;

  @NonNull
  public final android.widget.TextView tvIKnow;

  /**
   * Typed as Object so any host fits. The subclass tests it for View.OnClickListener.
   */
  @Bindable
  protected Object mV;

  /**
   * cbTip fills slot 1 and tvIKnow slot 2 of the subclass's bindings array, in this order.
   */
  protected DDialogRateTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbTip, android.widget.TextView tvIKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTip = cbTip;
    this.tvIKnow = tvIKnow;
  }

  /**
   * Null or a non-listener clears the listener on tvIKnow.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogRateTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout joins root; a null root leaves it unattached.
    return ViewDataBinding.<DDialogRateTipDialogBinding>inflateInternal(inflater, R.layout.d_dialog_rate_tip_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogRateTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogRateTipDialogBinding>inflateInternal(inflater, R.layout.d_dialog_rate_tip_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogRateTipDialogBinding bind(@NonNull View view) {
    // The view must be from d_dialog_rate_tip_dialog for the cast to succeed.
    return (DDialogRateTipDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_rate_tip_dialog);
  }
}
