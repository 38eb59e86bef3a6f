/*
 * Declares typed handles to the views of the v_fragment_family_vip layout, plus static factories
 * that inflate that layout or attach to a view already built from it. A subclass supplies setV and
 * passes the views it finds to the protected constructor, which stores each one in a final field.
 * Callers get an instance only through inflate or bind, then hand it a FamilyVipFragment through
 * setV and read it back with getV. Every overload without a component argument forwards to its
 * sibling using DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.vip.FamilyVipFragment;
import com.evvevik.vip.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class VFragmentFamilyVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBenefit;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivVipShow;

    @NonNull
    public final NestedScrollView nsv;

    /**
     * This and payIncludeOne are nested bindings of type VFamilyVipPayBtnBinding, not plain views,
     * so each one keeps its own views and its own pending-binding state.
     */
    @NonNull
    public final VFamilyVipPayBtnBinding payInclude;

    @NonNull
    public final VFamilyVipPayBtnBinding payIncludeOne;

    /**
     * Despite its name, this is a plain RelativeLayout, not a nested binding; in the Impl it is
     * the container that holds the included layout bound as payInclude.
     */
    @NonNull
    public final RelativeLayout payIncludeTwo;

    @NonNull
    public final RecyclerView rvVip;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvVipDesc;

    @NonNull
    public final XBanner xBanner;

    /**
     * Only setV in a subclass writes this; getV returns whatever was last stored, which may be
     * null.
     */
    @Bindable
    protected FamilyVipFragment mV;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the Impl passes 2,
     * one for each nested pay-button binding.
     */
    protected VFragmentFamilyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBenefit, ImageView ivBg, ImageView ivVipShow, NestedScrollView nsv,
        VFamilyVipPayBtnBinding payInclude, VFamilyVipPayBtnBinding payIncludeOne,
        RelativeLayout payIncludeTwo, RecyclerView rvVip, SmartRefreshLayout srl, TextView tvTip,
        TextView tvVipDesc, XBanner xBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBenefit = ivBenefit;
        this.ivBg = ivBg;
        this.ivVipShow = ivVipShow;
        this.nsv = nsv;
        this.payInclude = payInclude;
        this.payIncludeOne = payIncludeOne;
        this.payIncludeTwo = payIncludeTwo;
        this.rvVip = rvVip;
        this.srl = srl;
        this.tvTip = tvTip;
        this.tvVipDesc = tvVipDesc;
        this.xBanner = xBanner;
    }

    public abstract void setV(@Nullable FamilyVipFragment v);

    @Nullable
    public FamilyVipFragment getV() {
        return mV;
    }

    @NonNull
    public static VFragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers do not need to choose one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VFragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal built a binding for this layout id.
        return (VFragmentFamilyVipBinding)inflateInternal(inflater, R.layout.v_fragment_family_vip, root, attachToRoot, component);
    }

    @NonNull
    public static VFragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VFragmentFamilyVipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root is null and attachToRoot is false, so the new view tree is detached and the
        // caller must add binding.getRoot() to a parent.
        return (VFragmentFamilyVipBinding)inflateInternal(inflater, R.layout.v_fragment_family_vip, null, false, component);
    }

    public static VFragmentFamilyVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VFragmentFamilyVipBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that already exists instead of inflating a new tree, so the view must come
        // from v_fragment_family_vip.
        return (VFragmentFamilyVipBinding)bind(component, view, R.layout.v_fragment_family_vip);
    }
}
