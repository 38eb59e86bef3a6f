/*
 * Abstract binding for the m_activity_my_growth_rank_privilege_item layout. It exposes an icon
 * ImageView and a lock ImageView found by id, and it holds a RankPrivilegeBean in mBean. setBean
 * is implemented by the subclass: it stores the bean and schedules a pass that writes the bean's
 * name into a TextView with no id. No expression in this layout writes to either ImageView. The
 * static inflate and bind methods pass this layout id to ViewDataBinding.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMyGrowthRankPrivilegeItemBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's bindings array; ivLock comes from slot 2.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivLock;

  @Bindable
  protected com.evvevik.me.bean.RankPrivilegeBean mBean;

  protected MActivityMyGrowthRankPrivilegeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
  }

  /**
   * Implementations store the bean and schedule a rebind; null is accepted.
   */
  public abstract void setBean(@Nullable com.evvevik.me.bean.RankPrivilegeBean bean);

  @Nullable
  public com.evvevik.me.bean.RankPrivilegeBean getBean() {
    return mBean;
  }

  /**
   * Default-component overload. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static MActivityMyGrowthRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component, which the other overloads fill with the
   * default.
   */
  @NonNull
  @Deprecated
  public static MActivityMyGrowthRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthRankPrivilegeItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent; the caller places the root.
   */
  @NonNull
  public static MActivityMyGrowthRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthRankPrivilegeItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast relies on the layout id matching.
   */
  public static MActivityMyGrowthRankPrivilegeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthRankPrivilegeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthRankPrivilegeItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege_item);
  }
}
