/*
 * Gives typed access to the list, cancel text and confirm text of the h_dialog_target_select
 * layout, and holds one bindable variable, a DialogSetTarget kept in mV. The static inflate and
 * bind factories route through ViewDataBinding to create the binding for that layout resource or
 * to attach to a view already inflated from it. A subclass implements setV and applies the stored
 * object to the views. Callers obtain an instance through a factory and then call setV before the
 * next rebind.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogTargetSelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Assigned by the subclass's setV and returned by getV; it is null until setV runs.
   */
  @Bindable
  protected com.evvevik.home.dialog.DialogSetTarget mV;

  /**
   * The subclass locates the three views first and hands them in, so the final public fields are
   * fixed for the life of the binding.
   */
  protected HDialogTargetSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setV(@Nullable com.evvevik.home.dialog.DialogSetTarget v);

  @Nullable
  public com.evvevik.home.dialog.DialogSetTarget getV() {
    return mV;
  }

  @NonNull
  public static HDialogTargetSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's current default component; with attachToRoot true the inflated
    // layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogTargetSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogTargetSelectBinding>inflateInternal(inflater, R.layout.h_dialog_target_select, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogTargetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogTargetSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<HDialogTargetSelectBinding>inflateInternal(inflater, R.layout.h_dialog_target_select, null, false, component);
  }

  public static HDialogTargetSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogTargetSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from h_dialog_target_select, because
    // ViewDataBinding.bind works with that layout id.
    return (HDialogTargetSelectBinding)bind(component, view, R.layout.h_dialog_target_select);
  }
}
