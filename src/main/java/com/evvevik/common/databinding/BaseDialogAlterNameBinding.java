/*
 * Binds the rename dialog layout. It exposes the affirmTv and cancelTv text views, the alterEt
 * EditText, the deleteIv image and a bindable AlterNameDialog v. Every inflate and bind overload
 * resolves to R.layout.base_dialog_alter_name, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setV is abstract and is carried out by the subclass.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.AlterNameDialog;

public abstract class BaseDialogAlterNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView affirmTv;

  @NonNull
  public final EditText alterEt;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * getV returns what setV last stored, and null until a dialog has been set.
   */
  @Bindable
  protected AlterNameDialog mV;

  /**
   * The four views arrive in the order affirmTv, alterEt, cancelTv, deleteIv. The subclass takes
   * them from its bindings array, which holds them in a different order.
   */
  protected BaseDialogAlterNameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView affirmTv, EditText alterEt, TextView cancelTv, ImageView deleteIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.affirmTv = affirmTv;
    this.alterEt = alterEt;
    this.cancelTv = cancelTv;
    this.deleteIv = deleteIv;
  }

  public abstract void setV(@Nullable AlterNameDialog v);

  @Nullable
  public AlterNameDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogAlterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogAlterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and adds it there only when attachToRoot is true.
    return ViewDataBinding.<BaseDialogAlterNameBinding>inflateInternal(inflater, R.layout.base_dialog_alter_name, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogAlterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogAlterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the returned binding's root view has no parent
    // yet.
    return ViewDataBinding.<BaseDialogAlterNameBinding>inflateInternal(inflater, R.layout.base_dialog_alter_name, null, false, component);
  }

  public static BaseDialogAlterNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogAlterNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from base_dialog_alter_name. The one-argument bind calls this
    // with the default component.
    return (BaseDialogAlterNameBinding)bind(component, view, R.layout.base_dialog_alter_name);
  }
}
