/*
 * Binds one item view of the base_dialog_upgrade_item layout to an
 * UpgradeAndMedalBean.LevelTipDataDTO.Exclusive value. It exposes no view fields: the subclass
 * keeps its views private and implements setBean to store the value and schedule a rebind. The
 * static methods inflate the layout or attach to an existing view, and the deprecated ones take an
 * explicit binding component.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.bean.UpgradeAndMedalBean;

@SuppressWarnings("unchecked")
public abstract class BaseDialogUpgradeItemBinding extends ViewDataBinding {
  /**
   * Null until setBean is called; the subclass reads it on each rebind.
   */
  @Bindable
  protected UpgradeAndMedalBean.LevelTipDataDTO.Exclusive mBean;

  /**
   * Takes no views, so only the root and the local field count reach ViewDataBinding.
   */
  protected BaseDialogUpgradeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable UpgradeAndMedalBean.LevelTipDataDTO.Exclusive bean);

  @Nullable
  public UpgradeAndMedalBean.LevelTipDataDTO.Exclusive getBean() {
    return mBean;
  }

  /**
   * Adds the inflated views to root only when attachToRoot is true, using the default component.
   */
  @NonNull
  public static BaseDialogUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogUpgradeItemBinding>inflateInternal(inflater, R.layout.base_dialog_upgrade_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseDialogUpgradeItemBinding>inflateInternal(inflater, R.layout.base_dialog_upgrade_item, null, false, component);
  }

  /**
   * Wraps an item view that was already inflated, using the default component.
   */
  @NonNull
  public static BaseDialogUpgradeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogUpgradeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseDialogUpgradeItemBinding)bind(component, view, R.layout.base_dialog_upgrade_item);
  }
}
