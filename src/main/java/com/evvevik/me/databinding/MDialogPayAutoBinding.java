/*
 * Gives typed access to the views of the m_dialog_pay_auto layout and holds one bindable
 * PayAutoDialog variable for a data binding subclass to apply. Callers get an instance through
 * inflate or bind, which pass the layout id to ViewDataBinding and return the concrete subclass.
 * That subclass's constructor fills the five TextView fields, and it implements setV to mark the
 * change and schedule a rebind.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.dialog.PayAutoDialog;

public abstract class MDialogPayAutoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAutoPayDesc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getV and set by the subclass's setV, which also notifies listeners and requests a
   * rebind.
   */
  @Bindable
  protected PayAutoDialog mV;

  protected MDialogPayAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAutoPayDesc, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable PayAutoDialog v);

  @Nullable
  public PayAutoDialog getV() {
    return mV;
  }

  @NonNull
  public static MDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only lends layout
    // parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MDialogPayAutoBinding>inflateInternal(inflater, R.layout.m_dialog_pay_auto, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<MDialogPayAutoBinding>inflateInternal(inflater, R.layout.m_dialog_pay_auto, null, false, component);
  }

  @NonNull
  public static MDialogPayAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated m_dialog_pay_auto layout for this cast to succeed.
    return (MDialogPayAutoBinding)bind(component, view, R.layout.m_dialog_pay_auto);
  }
}
