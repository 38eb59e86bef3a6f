/*
 * Binding contract for the base_input_type_dialog layout, exposing an EditText, four TextViews and
 * a bindable InputTypeDialog held in mV. The constructor assigns the views once, in the order
 * etAlter, tvCancel, tvConfirm, tvTitle, tvUnit, and subclasses must pass them in that order. setV
 * is left to a subclass, and the inflate and bind factories all route through the one layout id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.InputTypeDialog;

public abstract class BaseInputTypeDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAlter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Null until setV runs; getV returns whatever was last stored.
   */
  @Bindable
  protected InputTypeDialog mV;

  protected BaseInputTypeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etAlter, TextView tvCancel, TextView tvConfirm, TextView tvTitle, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlter = etAlter;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  public abstract void setV(@Nullable InputTypeDialog v);

  @Nullable
  public InputTypeDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseInputTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseInputTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseInputTypeDialogBinding>inflateInternal(inflater, R.layout.base_input_type_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseInputTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseInputTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the dialog root is created detached, and its own
    // layout_ attributes have no parent to be resolved against.
    return ViewDataBinding.<BaseInputTypeDialogBinding>inflateInternal(inflater, R.layout.base_input_type_dialog, null, false, component);
  }

  public static BaseInputTypeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseInputTypeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a base_input_type_dialog hierarchy.
    return (BaseInputTypeDialogBinding)bind(component, view, R.layout.base_input_type_dialog);
  }
}
