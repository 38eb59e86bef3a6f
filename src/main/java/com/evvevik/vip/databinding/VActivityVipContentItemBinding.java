/*
 * Gives typed access to the two views of one entry in the VIP content list, an icon and a name
 * label, and to the VipFunctionBean bound to it. Static inflate and bind methods pass the
 * v_activity_vip_content_item layout to the data binding library, which builds the concrete
 * subclass and hands it the views. setBean is left to that subclass, and getBean returns the last
 * stored bean.
 */
package com.evvevik.vip.databinding;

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

import com.evvevik.vip.R;
import com.evvevik.vip.bean.VipFunctionBean;

public abstract class VActivityVipContentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvName;

  /**
   * Marked bindable, so a subclass can announce a newly set bean to observers of this property.
   */
  @Bindable
  protected VipFunctionBean mBean;

  protected VActivityVipContentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItem, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItem = ivItem;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable VipFunctionBean bean);

  @Nullable
  public VipFunctionBean getBean() {
    return mBean;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters. This is the form a list
   * adapter needs, because the list attaches the item view itself.
   */
  @NonNull
  public static VActivityVipContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VActivityVipContentItemBinding>inflateInternal(inflater, R.layout.v_activity_vip_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static VActivityVipContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VActivityVipContentItemBinding>inflateInternal(inflater, R.layout.v_activity_vip_content_item, null, false, component);
  }

  /**
   * The view must come from the content-item layout; the result is cast to this type.
   */
  public static VActivityVipContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VActivityVipContentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VActivityVipContentItemBinding)bind(component, view, R.layout.v_activity_vip_content_item);
  }
}
