/*
 * Gives typed access to the coach image and the continue and quit labels of the hr_dialog_return
 * layout, and holds one bindable variable, v, a ReturnDialog. The static inflate and bind methods
 * get the concrete binding from ViewDataBinding by layout id, and setV is left abstract so that
 * class can mark its own dirty bit.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_dialog_return layout (generated form).
 */
public abstract class HrDialogReturnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoach;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final android.widget.TextView tvQuit;

  /**
   * Last value given to setV, null until then; the concrete class reads it on rebind and getV
   * returns it.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.ReturnDialog mV;

  /**
   * Views arrive in the subclass's slot order; _localFieldCount is handed to ViewDataBinding.
   */
  protected HrDialogReturnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoach, android.widget.TextView tvContinue, android.widget.TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoach = ivCoach;
    this.tvContinue = tvContinue;
    this.tvQuit = tvQuit;
  }

  /**
   * Abstract because only the concrete binding holds the dirty bit for v.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.ReturnDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.ReturnDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root.
    return ViewDataBinding.<HrDialogReturnBinding>inflateInternal(inflater, R.layout.hr_dialog_return, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root stays unattached and gets no parent layout parameters.
    return ViewDataBinding.<HrDialogReturnBinding>inflateInternal(inflater, R.layout.hr_dialog_return, null, false, component);
  }

  public static HrDialogReturnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogReturnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from hr_dialog_return, the layout id used
    // for the lookup.
    return (HrDialogReturnBinding)bind(component, view, R.layout.hr_dialog_return);
  }
}
