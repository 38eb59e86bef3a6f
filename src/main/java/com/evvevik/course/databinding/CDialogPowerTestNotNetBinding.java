/*
 * Typed access to the c_dialog_power_test_not_net layout: two text-view buttons, the bindable
 * dialog object mV, and static inflate and bind factories. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding with this
 * layout's id and return this type. setV stays abstract so the concrete subclass can record the
 * change and request a rebind.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_dialog_power_test_not_net.
 */
public abstract class CDialogPowerTestNotNetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStay;

  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerTestNotNetDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerTestNotNetDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerTestNotNetDialog getV() {
    return mV;
  }

  /**
   * Each view is stored once in a final field. _localFieldCount sizes the base's tracking of
   * observed fields.
   */
  protected CDialogPowerTestNotNetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvQuit, TextView tvStay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuit = tvQuit;
    this.tvStay = tvStay;
  }

  @NonNull
  public static CDialogPowerTestNotNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestNotNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<CDialogPowerTestNotNetBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_not_net, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerTestNotNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestNotNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CDialogPowerTestNotNetBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_not_net, null, false, component);
  }

  public static CDialogPowerTestNotNetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerTestNotNetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding the view to this layout id.
    return (CDialogPowerTestNotNetBinding)bind(component, view, R.layout.c_dialog_power_test_not_net);
  }
}
