/*
 * Binding contract for the se_dialog_share_item layout, which exposes no view fields and binds a
 * single ShareBean variable. The inflate overloads create the layout through the data binding
 * library, and the bind overloads adopt an inflated view. The concrete subclass the library
 * returns implements setBean, while getBean reads the stored value.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.bean.ShareBean;

public abstract class SeDialogShareItemBinding extends ViewDataBinding {
  @Bindable
  protected ShareBean mBean;

  /**
   * No view fields are passed, because the layout names none for code to reach directly.
   */
  protected SeDialogShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable ShareBean bean);

  @Nullable
  public ShareBean getBean() {
    return mBean;
  }

  @NonNull
  public static SeDialogShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareItemBinding>inflateInternal(inflater, R.layout.se_dialog_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareItemBinding>inflateInternal(inflater, R.layout.se_dialog_share_item, null, false, component);
  }

  /**
   * The view must be inflated from se_dialog_share_item for the binding to match it.
   */
  public static SeDialogShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeDialogShareItemBinding)bind(component, view, R.layout.se_dialog_share_item);
  }
}
