/*
 * Gives typed access to the close image and the expiry image of the h_dialog_vip_expire layout. It
 * declares no bindable variable, so a binding only carries views. The static inflate and bind
 * factories reach ViewDataBinding with that layout resource, either inflating it or wrapping a
 * view already inflated from it.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogVipExpireBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivVipExpire;

  /**
   * Both final image fields come from views the subclass has already found, so they never change
   * after construction.
   */
  protected HDialogVipExpireBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivVipExpire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivVipExpire = ivVipExpire;
  }

  @NonNull
  public static HDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's current default component; attachToRoot true also adds the inflated
    // layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogVipExpireBinding>inflateInternal(inflater, R.layout.h_dialog_vip_expire, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogVipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<HDialogVipExpireBinding>inflateInternal(inflater, R.layout.h_dialog_vip_expire, null, false, component);
  }

  public static HDialogVipExpireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogVipExpireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from h_dialog_vip_expire, because
    // ViewDataBinding.bind works with that layout id.
    return (HDialogVipExpireBinding)bind(component, view, R.layout.h_dialog_vip_expire);
  }
}
