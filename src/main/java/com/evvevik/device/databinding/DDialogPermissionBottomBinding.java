/*
 * Binding for the permission bottom-sheet layout. It holds five views taken from that layout and
 * one bindable variable that carries the dialog. Its static factories either inflate the layout or
 * attach to a view that is already inflated, and they use DataBindingUtil's default component
 * unless a component is passed in. The subclass implements setV and does the real binding work,
 * which is attaching clicks to the cancel and confirm texts.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.dialog.PermissionBottomDialog;

public abstract class DDialogPermissionBottomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setV, and getV returns it. Only the subclass writes it, and it
   * requests a rebind at the same time.
   */
  @Bindable
  protected PermissionBottomDialog mV;

  /**
   * The subclass finds the views in the layout's bindings array and passes them in this parameter
   * order. _localFieldCount is the number of observable fields the binding tracks, and the
   * subclass passes 0.
   */
  protected DDialogPermissionBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules executeBindings. A null
   * value is stored like any other value.
   */
  public abstract void setV(@Nullable PermissionBottomDialog v);

  @Nullable
  public PermissionBottomDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogPermissionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true the
    // inflated view is added to root. When it is false, root only supplies layout parameters.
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
    // The layout is inflated with no parent, so the root view gets no parent layout parameters and
    // is not attached anywhere.
    return ViewDataBinding.<DDialogPermissionBottomBinding>inflateInternal(inflater, R.layout.d_dialog_permission_bottom, null, false, component);
  }

  public static DDialogPermissionBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogPermissionBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this binding type.
    return (DDialogPermissionBottomBinding)bind(component, view, R.layout.d_dialog_permission_bottom);
  }
}
