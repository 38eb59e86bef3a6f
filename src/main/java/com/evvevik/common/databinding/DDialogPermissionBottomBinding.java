/*
 * Declares the permission bottom dialog layout's four text views as public fields and one bindable
 * variable, v, of type PermissionBottomDialog, plus static factories that inflate the layout or
 * bind an existing root. v is written through the abstract setV, which the concrete subclass
 * implements and which also marks the binding dirty; getV only reads the stored field. All
 * factories funnel into the data binding library with this layout's resource id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.PermissionBottomDialog;

public abstract class DDialogPermissionBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing field for variable v. Only the subclass's setV writes it, so a change always comes
   * with a rebind request; getV and the subclass's executeBindings read it back.
   */
  @Bindable
  protected PermissionBottomDialog mV;

  protected DDialogPermissionBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Callers should use this rather than assigning mV, because the implementation schedules the
   * views to be rebound. null is accepted.
   */
  public abstract void setV(@Nullable PermissionBottomDialog v);

  @Nullable
  public PermissionBottomDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root gives layout parameters and is the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDialogPermissionBottomBinding>inflateInternal(inflater, R.layout.d_dialog_permission_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and its layout_
    // attributes are not applied until it is added to a parent.
    return ViewDataBinding.<DDialogPermissionBottomBinding>inflateInternal(inflater, R.layout.d_dialog_permission_bottom, null, false, component);
  }

  public static DDialogPermissionBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogPermissionBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated permission bottom dialog layout. The cast relies on the
    // library picking this layout's subclass for the id.
    return (DDialogPermissionBottomBinding)bind(component, view, R.layout.d_dialog_permission_bottom);
  }
}
