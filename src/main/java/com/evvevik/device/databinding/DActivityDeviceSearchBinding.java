/*
 * Exposes typed handles to the 23 views of the device-search layout and one bindable variable that
 * holds a DeviceSearchActivity. The views include a banner, a refresh layout wrapping a scroll
 * container, two recycler views, a Lottie animation view, and several image and text views.
 * Callers get an instance through the static inflate or bind methods, which pass this layout's
 * resource id to the androidx data binding helpers. The concrete subclass implements setV and
 * decides which views are rebound when the variable changes.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.device.DeviceSearchActivity;
import com.evvevik.device.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Abstract so that setV stays with the subclass that also tracks dirty flags; every view field is
 * final and is set once by the constructor.
 */
public abstract class DActivityDeviceSearchBinding extends ViewDataBinding {
    @NonNull
    public final XBanner banner;
    @NonNull
    public final ConstraintLayout clDeviceList;
    @NonNull
    public final ConstraintLayout clNoPermission;
    @NonNull
    public final ImageView ivAddDeviceHelp;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBlueStatus;
    @NonNull
    public final ImageView ivExplain;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivRadar;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final LottieAnimationView lottieSearch;
    @NonNull
    public final NestedScrollView nsvContainer;
    @NonNull
    public final RelativeLayout rlAddDevice;
    @NonNull
    public final RecyclerView rvDeviceType;
    @NonNull
    public final RecyclerView rvSearchList;
    @NonNull
    public final SmartRefreshLayout srlSearch;
    @NonNull
    public final TextView tvAddTip;
    @NonNull
    public final TextView tvBlueOpen;
    @NonNull
    public final TextView tvBlueTip;
    @NonNull
    public final TextView tvConnectTip;
    @NonNull
    public final TextView tvSearchingTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;
    @Bindable
    protected DeviceSearchActivity mV;

    /**
     * The constructor receives the 23 views in a fixed parameter order that must match the casts
     * in the subclass; swapping two arguments of the same type, such as two ImageViews, would
     * compile but leave handles on the wrong views.
     */
    protected DActivityDeviceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XBanner banner, ConstraintLayout clDeviceList, ConstraintLayout clNoPermission,
            ImageView ivAddDeviceHelp, ImageView ivBack, ImageView ivBlueStatus, ImageView ivExplain,
            ImageView ivIcon, ImageView ivRadar, ImageView ivScan, LottieAnimationView lottieSearch,
            NestedScrollView nsvContainer, RelativeLayout rlAddDevice, RecyclerView rvDeviceType,
            RecyclerView rvSearchList, SmartRefreshLayout srlSearch, TextView tvAddTip, TextView tvBlueOpen,
            TextView tvBlueTip, TextView tvConnectTip, TextView tvSearchingTitle, TextView tvTitle, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.clDeviceList = clDeviceList;
        this.clNoPermission = clNoPermission;
        this.ivAddDeviceHelp = ivAddDeviceHelp;
        this.ivBack = ivBack;
        this.ivBlueStatus = ivBlueStatus;
        this.ivExplain = ivExplain;
        this.ivIcon = ivIcon;
        this.ivRadar = ivRadar;
        this.ivScan = ivScan;
        this.lottieSearch = lottieSearch;
        this.nsvContainer = nsvContainer;
        this.rlAddDevice = rlAddDevice;
        this.rvDeviceType = rvDeviceType;
        this.rvSearchList = rvSearchList;
        this.srlSearch = srlSearch;
        this.tvAddTip = tvAddTip;
        this.tvBlueOpen = tvBlueOpen;
        this.tvBlueTip = tvBlueTip;
        this.tvConnectTip = tvConnectTip;
        this.tvSearchingTitle = tvSearchingTitle;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    /**
     * The subclass stores the activity and requests a rebind; nothing is applied to the views
     * within this call.
     */
    public abstract void setV(@Nullable DeviceSearchActivity v);

    /**
     * Returns whatever setV last stored, or null if it was never called.
     */
    @Nullable
    public DeviceSearchActivity getV() {
        return mV;
    }

    /**
     * Uses the default component from DataBindingUtil, so adapters registered there take part in
     * binding.
     */
    @NonNull
    public static DActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes an explicit component as a plain Object; the three-argument
     * form above routes here with the default.
     */
    @NonNull
    @Deprecated
    public static DActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceSearchBinding>inflateInternal(inflater, R.layout.d_activity_device_search, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout params are not resolved
     * against any container until the caller adds it.
     */
    @NonNull
    public static DActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component; it passes a null root and false
     * for attachToRoot.
     */
    @NonNull
    @Deprecated
    public static DActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceSearchBinding>inflateInternal(inflater, R.layout.d_activity_device_search, null, false, component);
    }

    /**
     * The view must be the root of this same layout, because the lookup uses this layout's
     * resource id.
     */
    @NonNull
    public static DActivityDeviceSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the library bind call to this type, so it relies on the id check having
     * matched this layout.
     */
    @NonNull
    @Deprecated
    public static DActivityDeviceSearchBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DActivityDeviceSearchBinding)bind(component, view, R.layout.d_activity_device_search);
    }
}
