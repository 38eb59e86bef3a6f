/*
 * Declares the binding for one row of the record list, the m_fragment_vip_record_item layout. The
 * row has an icon and five TextViews, exposed as public final fields, plus a bindable
 * VipRecordBean.Record in mBean. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with that layout id, using DataBindingUtil's default
 * component unless one is given. A subclass provides setBean, and getBean returns whatever was
 * last stored.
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
import com.evvevik.me.bean.VipRecordBean;

public abstract class MFragmentVipRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvDays;
    @NonNull
    public final android.widget.TextView tvOpenDate;
    @NonNull
    public final android.widget.TextView tvPayType;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected VipRecordBean.Record mBean;
    /**
     * The five TextView parameters share one type, so passing them out of order compiles but puts
     * views in the wrong fields. A subclass must follow this exact order.
     */
    protected MFragmentVipRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon, android.widget.TextView tvDate, android.widget.TextView tvDays
        , android.widget.TextView tvOpenDate, android.widget.TextView tvPayType, android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvDays = tvDays;
        this.tvOpenDate = tvOpenDate;
        this.tvPayType = tvPayType;
        this.tvTitle = tvTitle;
    }
    public abstract void setBean(@Nullable VipRecordBean.Record Bean);
    @Nullable
    public VipRecordBean.Record getBean() {
        return mBean;
    }
    @NonNull
    public static MFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MFragmentVipRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_fragment_vip_record_item, root, attachToRoot, component);
    }
    @NonNull
    public static MFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout parameters are not resolved against one.
        return (MFragmentVipRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_fragment_vip_record_item, null, false, component);
    }
    public static MFragmentVipRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MFragmentVipRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MFragmentVipRecordItemBinding)bind(component, view, R.layout.m_fragment_vip_record_item);
    }
}
