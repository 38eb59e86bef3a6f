/*
 * Gives typed access to ivSelect, tvTitle and tvVipDayPrice of the m_dialog_vip_upgrade_item
 * layout. It holds two bindable variables: an Ordinary bean and the VipUpgradeDialog. inflate and
 * bind pass this layout's id to ViewDataBinding and return the concrete subclass, which fills the
 * view fields. Both setters are abstract, so that subclass decides how each change is recorded and
 * when a rebind is requested.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.bean.MemberProductBean.Ordinary;
import com.evvevik.me.dialog.VipUpgradeDialog;

public abstract class MDialogVipUpgradeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDayPrice;

  /**
   * Item data, read back by getBean and set through the abstract setBean.
   */
  @Bindable
  protected Ordinary mBean;

  /**
   * The dialog, read back by getV and set through the abstract setV. It is independent of mBean.
   */
  @Bindable
  protected VipUpgradeDialog mV;

  protected MDialogVipUpgradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvTitle, TextView tvVipDayPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
    this.tvVipDayPrice = tvVipDayPrice;
  }

  public abstract void setBean(@Nullable Ordinary bean);

  @Nullable
  public Ordinary getBean() {
    return mBean;
  }

  public abstract void setV(@Nullable VipUpgradeDialog v);

  @Nullable
  public VipUpgradeDialog getV() {
    return mV;
  }

  @NonNull
  public static MDialogVipUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, the view gets root's layout
    // parameters but is left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MDialogVipUpgradeItemBinding>inflateInternal(inflater, R.layout.m_dialog_vip_upgrade_item, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogVipUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root view must be attached by the caller.
    return ViewDataBinding.<MDialogVipUpgradeItemBinding>inflateInternal(inflater, R.layout.m_dialog_vip_upgrade_item, null, false, component);
  }

  @NonNull
  public static MDialogVipUpgradeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogVipUpgradeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an m_dialog_vip_upgrade_item layout for this cast to succeed.
    return (MDialogVipUpgradeItemBinding)bind(component, view, R.layout.m_dialog_vip_upgrade_item);
  }
}
