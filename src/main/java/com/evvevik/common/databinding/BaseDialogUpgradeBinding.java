/*
 * Holds typed references to the views of the base_dialog_upgrade layout and to the single variable
 * it binds, an UpgradeDialog. The subclass implements setV to store the dialog and schedule a
 * rebind, and getV returns the stored value. The inflate overloads inflate the layout and bind
 * attaches to an existing view. The overloads without a component argument use the default binding
 * component, and the ones that take a component are deprecated.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.UpgradeDialog;

/**
 * The five view fields are final and are set once, in the constructor, from views the subclass has
 * already located.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivColourBar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Null until setV is called; the subclass reads it on each rebind to set up the close and submit
   * clicks.
   */
  @Bindable
  protected UpgradeDialog mV;

  protected BaseDialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivColourBar, ImageView ivHead, LinearLayout layoutContent,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivColourBar = ivColourBar;
    this.ivHead = ivHead;
    this.layoutContent = layoutContent;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable UpgradeDialog v);

  @Nullable
  public UpgradeDialog getV() {
    return mV;
  }

  /**
   * Uses the default binding component, and adds the inflated views to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static BaseDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogUpgradeBinding>inflateInternal(inflater, R.layout.base_dialog_upgrade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static BaseDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseDialogUpgradeBinding>inflateInternal(inflater, R.layout.base_dialog_upgrade, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from base_dialog_upgrade, using the default component.
   */
  @NonNull
  public static BaseDialogUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout's id to this type.
   */
  @NonNull
  @Deprecated
  public static BaseDialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseDialogUpgradeBinding)bind(component, view, R.layout.base_dialog_upgrade);
  }
}
