/*
 * Gives typed access to the layout m_fragment_rank_privilege_head, which holds two image views,
 * two text views and one RankPrivilegeBean variable named data. The inflate and bind overloads
 * that take no component fetch the default component and forward to deprecated overloads, which
 * pass the layout resource to ViewDataBinding. A new bean must go through the abstract setData,
 * because MFragmentRankPrivilegeHeadBindingImpl uses it to mark the binding dirty and schedule the
 * update. getData only returns the last bean stored.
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

public abstract class MFragmentRankPrivilegeHeadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivOpenBg;

  @NonNull
  public final android.widget.ImageView ivShopEquityImg;

  @NonNull
  public final android.widget.TextView tvOpenMsg;

  @NonNull
  public final android.widget.TextView tvPrivilegeTitle;

  /**
   * Null until setData is called; at bind time a null bean leaves the title with null text.
   */
  @Bindable
  protected com.evvevik.me.bean.RankPrivilegeBean mData;

  /**
   * Views arrive in alphabetical parameter order, which differs from the slots the subclass finds
   * them in.
   */
  protected MFragmentRankPrivilegeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivOpenBg,
      android.widget.ImageView ivShopEquityImg,
      android.widget.TextView tvOpenMsg,
      android.widget.TextView tvPrivilegeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenBg = ivOpenBg;
    this.ivShopEquityImg = ivShopEquityImg;
    this.tvOpenMsg = tvOpenMsg;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  public abstract void setData(@Nullable com.evvevik.me.bean.RankPrivilegeBean data);

  @Nullable
  public com.evvevik.me.bean.RankPrivilegeBean getData() {
    return mData;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; with a null root it stays
   * detached.
   */
  @NonNull
  public static MFragmentRankPrivilegeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeHeadBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_head, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentRankPrivilegeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, so the caller must place the returned root view.
   */
  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeHeadBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_head, null, false, component);
  }

  /**
   * Wraps a view already inflated from m_fragment_rank_privilege_head, using the default
   * component.
   */
  public static MFragmentRankPrivilegeHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentRankPrivilegeHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentRankPrivilegeHeadBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_rank_privilege_head);
  }
}
