/*
 * Typed access to the c_dialog_power_test_desc layout: three text-view fields, the bindable dialog
 * object mV, and static inflate and bind factories. The overloads without a component delegate to
 * the deprecated ones with DataBindingUtil's default component, and those call into
 * ViewDataBinding with this layout's resource id. The concrete subclass implements setV so that a
 * new dialog object leads to a rebind.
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
 * Base for c_dialog_power_test_desc.
 */
public abstract class CDialogPowerTestDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is null until setV runs, and getV just returns this reference.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerTestDescDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerTestDescDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerTestDescDialog getV() {
    return mV;
  }

  /**
   * The subclass passes in the views it resolved by id. The base stores them once, and since the
   * fields are final they never change afterwards.
   */
  protected CDialogPowerTestDescBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvEnter, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogPowerTestDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root is used only for
    // layout parameters.
    return ViewDataBinding.<CDialogPowerTestDescBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_desc, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerTestDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CDialogPowerTestDescBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_desc, null, false, component);
  }

  public static CDialogPowerTestDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerTestDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding the view against this layout id to this type.
    return (CDialogPowerTestDescBinding)bind(component, view, R.layout.c_dialog_power_test_desc);
  }
}
