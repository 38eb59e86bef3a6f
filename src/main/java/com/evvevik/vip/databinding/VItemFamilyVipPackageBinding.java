/*
 * Gives typed access to the views of the v_item_family_vip_package layout: two ConstraintLayouts,
 * a LinearLayout, an ImageView and five TextViews. It declares no bindable variable, so callers
 * update these public fields directly. Every static inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. When no component
 * is given, DataBindingUtil.getDefaultComponent() is used. A subclass supplies the nine views
 * through the protected constructor.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public abstract class VItemFamilyVipPackageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Despite the tv prefix this field is an ImageView, so TextView methods do not apply to it.
   */
  @NonNull
  public final ImageView tvBadge;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * The nine views arrive in alphabetical order of their ids and are assigned by position, so a
   * subclass must match this order exactly or fields will hold the wrong widgets.
   */
  protected VItemFamilyVipPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clRoot, LinearLayout llPrice, ImageView tvBadge,
      TextView tvCurrency, TextView tvOriginalPrice, TextView tvPrice, TextView tvTitle,
      TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.llPrice = llPrice;
    this.tvBadge = tvBadge;
    this.tvCurrency = tvCurrency;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static VItemFamilyVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false root is used only for layout
    // parameters, as RecyclerView adapters require.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemFamilyVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VItemFamilyVipPackageBinding>inflateInternal(inflater, R.layout.v_item_family_vip_package, root, attachToRoot, component);
  }

  @NonNull
  public static VItemFamilyVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemFamilyVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container and the
    // caller must attach it.
    return ViewDataBinding.<VItemFamilyVipPackageBinding>inflateInternal(inflater, R.layout.v_item_family_vip_package, null, false, component);
  }

  public static VItemFamilyVipPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VItemFamilyVipPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (VItemFamilyVipPackageBinding)bind(component, view, R.layout.v_item_family_vip_package);
  }
}
