/*
 * Declares the typed holder for the m_activity_jvip_item layout: four view references filled once
 * by a subclass constructor, plus static factories that inflate the layout or bind an existing
 * view. Each factory without a component argument passes the default component from
 * DataBindingUtil to its deprecated Object-typed counterpart, which does the work through
 * ViewDataBinding. The layout has no bindable variable, so there is no setter or getter here.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;

public abstract class MActivityJvipItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivItem;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final TextView tvCorse;
    @NonNull
    public final TextView tvCourseDesc;

    /**
     * _localFieldCount is the number of observed fields the subclass will register; the view
     * arguments are stored as they come, with no check.
     */
    protected MActivityJvipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivItem,
            RelativeLayout rlBg, TextView tvCorse, TextView tvCourseDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItem = ivItem;
        this.rlBg = rlBg;
        this.tvCorse = tvCorse;
        this.tvCourseDesc = tvCourseDesc;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; the binding is returned either
     * way.
     */
    @NonNull
    public static MActivityJvipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityJvipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_jvip_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
     * container itself.
     */
    @NonNull
    public static MActivityJvipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityJvipItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_jvip_item, null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from m_activity_jvip_item; passing the layout id lets the returned
     * binding be cast to this type.
     */
    public static MActivityJvipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MActivityJvipItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MActivityJvipItemBinding) bind(bindingComponent, view, R.layout.m_activity_jvip_item);
    }
}
