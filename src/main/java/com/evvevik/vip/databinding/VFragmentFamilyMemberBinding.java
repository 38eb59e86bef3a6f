/*
 * Holds typed references to the views of the v_fragment_family_member layout, including a
 * SmartRefreshLayout, a SwipeRecyclerView and an XBanner, plus one bindable FamilyMemberFragment
 * variable. The static inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, with R.layout.v_fragment_family_member. The subclass fills
 * the final view fields through the protected constructor and implements setV. getV returns
 * whatever fragment setV last stored.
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

import com.evvevik.vip.FamilyMemberFragment;
import com.evvevik.vip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Abstract so that the subclass supplies setV and the binding bookkeeping; view fields are
 * assigned once and never reassigned.
 */
public abstract class VFragmentFamilyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final SwipeRecyclerView rvFamily;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final XBanner xBanner;

  /**
   * Null until setV is called, and readable back through getV.
   */
  @Bindable
  protected FamilyMemberFragment mV;

  /**
   * The subclass must pass views in exactly this order. Four TextViews are adjacent, so swapping
   * two would compile but misassign tvDesc, tvInvite, tvInviteDesc or tvTip.
   */
  protected VFragmentFamilyMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInvite, LinearLayout llContent, LinearLayout llInvite,
      SwipeRecyclerView rvFamily, SmartRefreshLayout srl, TextView tvDesc, TextView tvInvite,
      TextView tvInviteDesc, TextView tvTip, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInvite = ivInvite;
    this.llContent = llContent;
    this.llInvite = llInvite;
    this.rvFamily = rvFamily;
    this.srl = srl;
    this.tvDesc = tvDesc;
    this.tvInvite = tvInvite;
    this.tvInviteDesc = tvInviteDesc;
    this.tvTip = tvTip;
    this.xBanner = xBanner;
  }

  /**
   * Accepts null; the subclass stores the argument in mV.
   */
  public abstract void setV(@Nullable FamilyMemberFragment v);

  @Nullable
  public FamilyMemberFragment getV() {
    return mV;
  }

  @NonNull
  public static VFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VFragmentFamilyMemberBinding>inflateInternal(inflater, R.layout.v_fragment_family_member, root, attachToRoot, component);
  }

  @NonNull
  public static VFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must attach getRoot(), typically as the fragment's view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VFragmentFamilyMemberBinding>inflateInternal(inflater, R.layout.v_fragment_family_member, null, false, component);
  }

  @NonNull
  public static VFragmentFamilyMemberBinding bind(@NonNull View view) {
    // Binds to an existing view inflated from v_fragment_family_member.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentFamilyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (VFragmentFamilyMemberBinding)bind(component, view, R.layout.v_fragment_family_member);
  }
}
