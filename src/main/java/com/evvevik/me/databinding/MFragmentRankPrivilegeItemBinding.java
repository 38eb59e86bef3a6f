/*
 * Gives typed access to the layout m_fragment_rank_privilege_item, which exposes tvCurrent and
 * tvDiscountMsg and one RankPrivilegeDetailsBean variable named bean. Each inflate or bind
 * overload that takes no component fetches the default component and forwards to a deprecated
 * overload, which hands the layout resource to ViewDataBinding.
 * MFragmentRankPrivilegeItemBindingImpl implements the abstract setBean, which stores the bean and
 * schedules the rebind. getBean only reads back the stored value.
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

public abstract class MFragmentRankPrivilegeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCurrent;

  @NonNull
  public final android.widget.TextView tvDiscountMsg;

  /**
   * Null until setBean runs; the subclass reads it when bindings execute, not when it is set.
   */
  @Bindable
  protected com.evvevik.me.bean.RankPrivilegeDetailsBean mBean;

  /**
   * Only the two views that have ids are exposed here; a third bound text view stays private to
   * the subclass.
   */
  protected MFragmentRankPrivilegeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCurrent,
      android.widget.TextView tvDiscountMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCurrent = tvCurrent;
    this.tvDiscountMsg = tvDiscountMsg;
  }

  public abstract void setBean(@Nullable com.evvevik.me.bean.RankPrivilegeDetailsBean bean);

  @Nullable
  public com.evvevik.me.bean.RankPrivilegeDetailsBean getBean() {
    return mBean;
  }

  /**
   * When attachToRoot is true the view is added to root; a null root leaves it detached.
   */
  @NonNull
  public static MFragmentRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_item, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with a null parent and no attachment, so the caller must add the returned root
   * view.
   */
  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_item, null, false, component);
  }

  /**
   * Wraps an already inflated root of m_fragment_rank_privilege_item instead of creating new
   * views.
   */
  public static MFragmentRankPrivilegeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentRankPrivilegeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentRankPrivilegeItemBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_rank_privilege_item);
  }
}
