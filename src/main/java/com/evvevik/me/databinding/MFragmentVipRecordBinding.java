/*
 * Declares the binding for the m_fragment_vip_record layout: a SmartRefreshLayout, a RecyclerView
 * and a bindable VipRecordFragment. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * argument supply DataBindingUtil's default component. setV is left to a subclass, while getV
 * reads mV directly.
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
import com.evvevik.me.VipRecordFragment;

public abstract class MFragmentVipRecordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @Bindable
    protected VipRecordFragment mV;
    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields. The two views are stored
     * exactly as given.
     */
    protected MFragmentVipRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setV(@Nullable VipRecordFragment V);
    @Nullable
    public VipRecordFragment getV() {
        return mV;
    }
    @NonNull
    public static MFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MFragmentVipRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_fragment_vip_record, root, attachToRoot, component);
    }
    @NonNull
    public static MFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MFragmentVipRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_fragment_vip_record, null, false, component);
    }
    /**
     * The view must be the root of an m_fragment_vip_record layout, because the result is cast to
     * this type.
     */
    public static MFragmentVipRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MFragmentVipRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (MFragmentVipRecordBinding)bind(component, view, R.layout.m_fragment_vip_record);
    }
}
