/*
 * Gives typed access to the close image and the bind text of the h_dialog_rate_mode layout, and
 * holds one bindable variable, a DialogRateHeartBind kept in mV. Every static inflate and bind
 * factory ends in ViewDataBinding, which either inflates that layout resource or wraps a view
 * already inflated from it. A subclass implements setV and writes the views. Callers create a
 * binding through a factory, then call setV so the subclass can hand the object to both views on
 * the next rebind.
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

public abstract class HDialogRateModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvBind;

  /**
   * Written only through the subclass's setV and read back by getV; it stays null until setV runs.
   */
  @Bindable
  protected com.evvevik.home.dialog.DialogRateHeartBind mV;

  /**
   * The subclass looks the views up first and passes them in, so these final fields are set once
   * here and never reassigned.
   */
  protected HDialogRateModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvBind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvBind = tvBind;
  }

  public abstract void setV(@Nullable com.evvevik.home.dialog.DialogRateHeartBind v);

  @Nullable
  public com.evvevik.home.dialog.DialogRateHeartBind getV() {
    return mV;
  }

  @NonNull
  public static HDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds; with attachToRoot true the
    // inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogRateModeBinding>inflateInternal(inflater, R.layout.h_dialog_rate_mode, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogRateModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogRateModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // and the caller must add the root view itself.
    return ViewDataBinding.<HDialogRateModeBinding>inflateInternal(inflater, R.layout.h_dialog_rate_mode, null, false, component);
  }

  public static HDialogRateModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogRateModeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works with the h_dialog_rate_mode layout id, so the view must come from
    // that layout for the cast to this type to hold.
    return (HDialogRateModeBinding)bind(component, view, R.layout.h_dialog_rate_mode);
  }
}
