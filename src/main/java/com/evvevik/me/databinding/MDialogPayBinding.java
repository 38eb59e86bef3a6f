/*
 * Gives typed access to the views of the m_dialog_pay layout and holds one bindable PayDialog
 * variable. Among those views are two nested MItemPayBinding objects for included rows. Instances
 * come from inflate or bind, which pass the layout id to ViewDataBinding and return the concrete
 * subclass. That subclass's constructor supplies every field, and it implements setV to flag the
 * change and schedule a rebind.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.dialog.PayDialog;

public abstract class MDialogPayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkHint;

  /**
   * Holds the bindings of included m_item_pay layouts, not plain views. The subclass registers
   * them so that their changes and pending work are tracked with this binding.
   */
  @NonNull
  public final MItemPayBinding includeAlipayRl;

  @NonNull
  public final MItemPayBinding includeWechatRl;

  @NonNull
  public final ImageView ivCloseNew;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvNum;

  /**
   * Returned by getV. The subclass passes it with ivCloseNew, tvConfirm and tvHint to vbClick when
   * a binding pass needs it.
   */
  @Bindable
  protected PayDialog mV;

  protected MDialogPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkHint, MItemPayBinding includeAlipayRl, MItemPayBinding includeWechatRl,
      ImageView ivCloseNew, TextView tvConfirm, TextView tvHint, TextView tvLine, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHint = checkHint;
    this.includeAlipayRl = includeAlipayRl;
    this.includeWechatRl = includeWechatRl;
    this.ivCloseNew = ivCloseNew;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvLine = tvLine;
    this.tvNum = tvNum;
  }

  public abstract void setV(@Nullable PayDialog v);

  @Nullable
  public PayDialog getV() {
    return mV;
  }

  @NonNull
  public static MDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MDialogPayBinding>inflateInternal(inflater, R.layout.m_dialog_pay, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MDialogPayBinding>inflateInternal(inflater, R.layout.m_dialog_pay, null, false, component);
  }

  @NonNull
  public static MDialogPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an m_dialog_pay layout, because the cast holds only for a binding
    // of this layout.
    return (MDialogPayBinding)bind(component, view, R.layout.m_dialog_pay);
  }
}
