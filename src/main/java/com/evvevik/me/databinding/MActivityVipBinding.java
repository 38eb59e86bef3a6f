/*
 * Declares the typed holder for the m_activity_vip layout: a back image, an indicator, a record
 * text and a ViewPager, plus one bindable VipActivity held in mV. A subclass stores the views once
 * and implements setV, which decides how a new VipActivity reaches the views; getV only returns
 * what was last stored. Static inflate and bind factories load or attach the layout, and the forms
 * without a component pass DataBindingUtil's default one to their deprecated Object-typed
 * counterparts.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evvevik.me.R;
import com.evvevik.me.VipActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MActivityVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Holds the layout variable v; it stays null until setV is called.
     */
    @Bindable
    protected VipActivity mV;

    protected MActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            MagicIndicator magicIndicator, TextView tvRecord, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.magicIndicator = magicIndicator;
        this.tvRecord = tvRecord;
        this.viewPager = viewPager;
    }

    /**
     * Implementations decide whether a new value also marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setV(@Nullable VipActivity V);

    @Nullable
    public VipActivity getV() {
        return mV;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later.
     */
    @NonNull
    public static MActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_vip, root, attachToRoot, bindingComponent);
    }

    /**
     * Creates a detached tree with no parent; the caller attaches binding.getRoot().
     */
    @NonNull
    public static MActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_vip, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from m_activity_vip, using the default component.
     */
    public static MActivityVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MActivityVipBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MActivityVipBinding) bind(bindingComponent, view, R.layout.m_activity_vip);
    }
}
