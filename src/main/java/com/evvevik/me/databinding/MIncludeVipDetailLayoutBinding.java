/*
 * Declares the binding for the m_include_vip_detail_layout layout. It holds thirteen views as
 * public final fields and a bindable VipCommonFragment in mV. The views include an XBanner, a
 * price RecyclerView, four RelativeLayout rows, two LinearLayout containers, three images and two
 * text views. A subclass passes the views into the constructor and implements setV. The static
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with this layout
 * id, using DataBindingUtil's default component when none is given.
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

import com.evvevik.me.R;
import com.evvevik.me.VipCommonFragment;

public abstract class MIncludeVipDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivSvip;
    @NonNull
    public final android.widget.ImageView ivToGet;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llVipContainer;
    @NonNull
    public final android.widget.RelativeLayout rlAutoPriceTip;
    @NonNull
    public final android.widget.RelativeLayout rlPrivacyPolicy;
    @NonNull
    public final android.widget.RelativeLayout rlSwitch;
    @NonNull
    public final android.widget.RelativeLayout rlUserPrice;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPrice;
    @NonNull
    public final android.widget.TextView tvAutoPayDesc;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final com.stx.xhb.androidx.XBanner xBanner;
    /**
     * Null until setV stores a value; getV returns it as stored.
     */
    @Bindable
    protected VipCommonFragment mV;
    /**
     * Views are assigned by position. The four RelativeLayouts, the three ImageViews, the two
     * LinearLayouts and the two TextViews each share a type, so a subclass that passes them out of
     * order still compiles but ties the wrong view to each field. Only _localFieldCount goes to
     * ViewDataBinding, where it sizes the table of observed fields.
     */
    protected MIncludeVipDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow, android.widget.ImageView ivSvip, android.widget.ImageView ivToGet
        , android.widget.LinearLayout llContainer, android.widget.LinearLayout llVipContainer, android.widget.RelativeLayout rlAutoPriceTip
        , android.widget.RelativeLayout rlPrivacyPolicy, android.widget.RelativeLayout rlSwitch, android.widget.RelativeLayout rlUserPrice
        , androidx.recyclerview.widget.RecyclerView rvPrice, android.widget.TextView tvAutoPayDesc
        , android.widget.TextView tvContent, com.stx.xhb.androidx.XBanner xBanner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivSvip = ivSvip;
        this.ivToGet = ivToGet;
        this.llContainer = llContainer;
        this.llVipContainer = llVipContainer;
        this.rlAutoPriceTip = rlAutoPriceTip;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlSwitch = rlSwitch;
        this.rlUserPrice = rlUserPrice;
        this.rvPrice = rvPrice;
        this.tvAutoPayDesc = tvAutoPayDesc;
        this.tvContent = tvContent;
        this.xBanner = xBanner;
    }
    public abstract void setV(@Nullable VipCommonFragment V);
    @Nullable
    public VipCommonFragment getV() {
        return mV;
    }
    @NonNull
    public static MIncludeVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the view is
        // left unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MIncludeVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MIncludeVipDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_include_vip_detail_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MIncludeVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is detached and gets no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MIncludeVipDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The component is typed Object and handed straight to inflateInternal.
        return (MIncludeVipDetailLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_include_vip_detail_layout, null, false, component);
    }
    public static MIncludeVipDetailLayoutBinding bind(@NonNull View view) {
        // Valid only on the root of this layout, because the result is cast to this class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MIncludeVipDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (MIncludeVipDetailLayoutBinding)bind(component, view, R.layout.m_include_vip_detail_layout);
    }
}
