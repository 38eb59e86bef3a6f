/*
 * Declares the binding for the m_include_quanyi layout: a ConstraintLayout container with two
 * images and a text view, plus a bindable VipCommonFragment in mV. The static inflate and bind
 * overloads resolve to ViewDataBinding.inflateInternal or bind with that layout id. Overloads
 * without a component argument pass DataBindingUtil's default component. setV is abstract, and
 * getV returns mV as stored.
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

public abstract class MIncludeQuanyiBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDetail;
    @NonNull
    public final android.widget.ImageView ivQy;
    /**
     * In MIncludeQuanyiBindingImpl this field receives the layout's root view itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llQy;
    @NonNull
    public final android.widget.TextView tvQy;
    @Bindable
    protected VipCommonFragment mV;
    /**
     * Views are stored in the order given. ivDetail and ivQy are both ImageViews, so swapped
     * arguments still compile.
     */
    protected MIncludeQuanyiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDetail, android.widget.ImageView ivQy, androidx.constraintlayout.widget.ConstraintLayout llQy
        , android.widget.TextView tvQy
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDetail = ivDetail;
        this.ivQy = ivQy;
        this.llQy = llQy;
        this.tvQy = tvQy;
    }
    public abstract void setV(@Nullable VipCommonFragment V);
    @Nullable
    public VipCommonFragment getV() {
        return mV;
    }
    @NonNull
    public static MIncludeQuanyiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MIncludeQuanyiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MIncludeQuanyiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_include_quanyi, root, attachToRoot, component);
    }
    @NonNull
    public static MIncludeQuanyiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MIncludeQuanyiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root is created detached and gets no parent layout parameters.
        return (MIncludeQuanyiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.m_include_quanyi, null, false, component);
    }
    public static MIncludeQuanyiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MIncludeQuanyiBinding bind(@NonNull View view, @Nullable Object component) {
        return (MIncludeQuanyiBinding)bind(component, view, R.layout.m_include_quanyi);
    }
}
