/*
 * Typed access to the c_dialog_power_test_quit layout: three text views, the bindable dialog
 * object mV, and static factories that inflate or bind the layout and return this type. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding with this layout's id. setV is abstract, and the concrete
 * binding stores the dialog object and triggers a rebind.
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
 * Base for c_dialog_power_test_quit.
 */
public abstract class CDialogPowerTestQuitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvStay;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is null until setV is called, and getV returns it unchanged.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerTestQuitDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerTestQuitDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerTestQuitDialog getV() {
    return mV;
  }

  /**
   * The views come in already resolved and are kept in final fields for the life of the binding.
   */
  protected CDialogPowerTestQuitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvQuit, TextView tvStay, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuit = tvQuit;
    this.tvStay = tvStay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogPowerTestQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root. With false, root only gives layout
    // parameters.
    return ViewDataBinding.<CDialogPowerTestQuitBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_quit, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerTestQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself.
    return ViewDataBinding.<CDialogPowerTestQuitBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_quit, null, false, component);
  }

  public static CDialogPowerTestQuitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerTestQuitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout, and the binding result is cast to this type.
    return (CDialogPowerTestQuitBinding)bind(component, view, R.layout.c_dialog_power_test_quit);
  }
}
