/*
 * Gives typed access to ivClose, recyclerView and viewLine of the m_dialog_vip_upgrade layout and
 * holds one bindable VipUpgradeDialog variable. inflate and bind pass the layout id to
 * ViewDataBinding and return the concrete subclass, whose constructor supplies all three view
 * fields. The subclass also implements setV to flag the change and request a rebind.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.me.R;
import com.evvevik.me.dialog.VipUpgradeDialog;

public abstract class MDialogVipUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Held for getV. The subclass passes it with ivClose to vbClick on a binding pass.
   */
  @Bindable
  protected VipUpgradeDialog mV;

  protected MDialogVipUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView recyclerView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.viewLine = viewLine;
  }

  public abstract void setV(@Nullable VipUpgradeDialog v);

  @Nullable
  public VipUpgradeDialog getV() {
    return mV;
  }

  @NonNull
  public static MDialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MDialogVipUpgradeBinding>inflateInternal(inflater, R.layout.m_dialog_vip_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MDialogVipUpgradeBinding>inflateInternal(inflater, R.layout.m_dialog_vip_upgrade, null, false, component);
  }

  @NonNull
  public static MDialogVipUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an m_dialog_vip_upgrade layout for this cast to succeed.
    return (MDialogVipUpgradeBinding)bind(component, view, R.layout.m_dialog_vip_upgrade);
  }
}
