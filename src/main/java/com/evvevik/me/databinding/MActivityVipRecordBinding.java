/*
 * Declares the typed holder for the m_activity_vip_record layout: eight view references, among
 * them a title bar, avatar images, name and info texts, an indicator and a ViewPager, plus a
 * bindable VipRecordActivity in mV. The views are stored once by a subclass constructor, and setV
 * is left to the subclass. Static inflate and bind methods load the layout or attach an existing
 * view; each form without a component passes DataBindingUtil's default component to its deprecated
 * Object-typed counterpart.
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
import com.evvevik.me.VipRecordActivity;
import com.v.base.VBTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MActivityVipRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivAvatarBg;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final VBTitleBar titleBar;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Layout variable v; it stays null until setV and is read back by getV.
     */
    @Bindable
    protected VipRecordActivity mV;

    /**
     * The view parameters come in alphabetical field order, not layout order, so a subclass must
     * cast each slot into the matching position.
     */
    protected MActivityVipRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAvatar, ImageView ivAvatarBg, ImageView ivCover, MagicIndicator magicIndicator,
            VBTitleBar titleBar, TextView tvInfo, TextView tvNickName, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivCover = ivCover;
        this.magicIndicator = magicIndicator;
        this.titleBar = titleBar;
        this.tvInfo = tvInfo;
        this.tvNickName = tvNickName;
        this.viewPager = viewPager;
    }

    /**
     * Implementations decide whether storing a new activity also touches the views.
     */
    public abstract void setV(@Nullable VipRecordActivity V);

    @Nullable
    public VipRecordActivity getV() {
        return mV;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * later.
     */
    @NonNull
    public static MActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_vip_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.m_activity_vip_record, null, false, bindingComponent);
    }

    /**
     * The view must come from m_activity_vip_record; the default component is used.
     */
    public static MActivityVipRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MActivityVipRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MActivityVipRecordBinding) bind(bindingComponent, view, R.layout.m_activity_vip_record);
    }
}
