/*
 * Gives typed access to an ImageView, a LinearLayout and three TextViews of the
 * v_item_family_member layout and holds one bindable FamilyMemberBean, mItem. Every static inflate
 * and bind factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. When no component is given, DataBindingUtil.getDefaultComponent() is used. A subclass
 * supplies the views through the protected constructor and implements setItem, which is how a new
 * bean reaches the bound text views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;
import com.evvevik.vip.bean.FamilyMemberBean;

public abstract class VItemFamilyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRole;

  /**
   * Set only through setItem, and getItem returns it as stored; it is null until the first call.
   */
  @Bindable
  protected FamilyMemberBean mItem;

  /**
   * llContent is passed like the other views even though in the subclass it is the layout's root;
   * parameters are in alphabetical order and assigned by position, which a subclass must follow.
   */
  protected VItemFamilyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, LinearLayout llContent, TextView tvMobile, TextView tvNickname,
      TextView tvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.llContent = llContent;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
  }

  /**
   * Abstract so the implementation can flag the change and schedule a rebind after storing the
   * bean.
   */
  public abstract void setItem(@Nullable FamilyMemberBean item);

  @Nullable
  public FamilyMemberBean getItem() {
    return mItem;
  }

  @NonNull
  public static VItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, as RecyclerView adapters require
    // for item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VItemFamilyMemberBinding>inflateInternal(inflater, R.layout.v_item_family_member, root, attachToRoot, component);
  }

  @NonNull
  public static VItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<VItemFamilyMemberBinding>inflateInternal(inflater, R.layout.v_item_family_member, null, false, component);
  }

  public static VItemFamilyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VItemFamilyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (VItemFamilyMemberBinding)bind(component, view, R.layout.v_item_family_member);
  }
}
