/*
 * Declares the binding for v_dialog_expire_item_one. It has the same six view fields and field
 * types as the expire-item binding, but is inflated from and bound to its own layout id. There is
 * no bindable variable, so callers fill the views through the public final fields. All inflate and
 * bind overloads end in ViewDataBinding calls keyed by R.layout.v_dialog_expire_item_one; those
 * without a component pass DataBindingUtil's default.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public abstract class VDialogExpireItemOneBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPackage;

  /**
   * An ImageView, unlike the other tv fields, so it takes an image rather than text.
   */
  @NonNull
  public final android.widget.ImageView tvPackage1Gift;

  @NonNull
  public final android.widget.TextView tvPackage1Monthly;

  @NonNull
  public final android.widget.TextView tvPackageName;

  @NonNull
  public final android.widget.TextView tvPackagePrice;

  @NonNull
  public final android.widget.TextView tvPackagePriceLine;

  /**
   * The subclass passes _localFieldCount 0, as nothing observable is watched.
   */
  protected VDialogExpireItemOneBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clPackage, android.widget.ImageView tvPackage1Gift, android.widget.TextView tvPackage1Monthly, android.widget.TextView tvPackageName, android.widget.TextView tvPackagePrice, android.widget.TextView tvPackagePriceLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPackage = clPackage;
    this.tvPackage1Gift = tvPackage1Gift;
    this.tvPackage1Monthly = tvPackage1Monthly;
    this.tvPackageName = tvPackageName;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackagePriceLine = tvPackagePriceLine;
  }

  @NonNull
  public static VDialogExpireItemOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogExpireItemOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate above ends here with the default component filled in.
    return ViewDataBinding.<VDialogExpireItemOneBinding>inflateInternal(inflater, R.layout.v_dialog_expire_item_one, root, attachToRoot, component);
  }

  @NonNull
  public static VDialogExpireItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogExpireItemOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Reached from the one-argument inflate; the view gets no parent and no parent layout
    // parameters.
    return ViewDataBinding.<VDialogExpireItemOneBinding>inflateInternal(inflater, R.layout.v_dialog_expire_item_one, null, false, component);
  }

  public static VDialogExpireItemOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogExpireItemOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a v_dialog_expire_item_one layout.
    return (VDialogExpireItemOneBinding)bind(component, view, R.layout.v_dialog_expire_item_one);
  }
}
