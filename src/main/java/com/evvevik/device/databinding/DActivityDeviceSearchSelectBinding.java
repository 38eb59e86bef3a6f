/*
 * Exposes typed handles to the 13 views of the device-search-select layout and one bindable
 * variable that holds a DeviceSearchSelectActivity. The views include two Lottie animation views,
 * a progress bar, a recycler view, and image and text views. Static inflate and bind methods
 * create instances by passing this layout's resource id to the androidx data binding helpers, and
 * the concrete subclass implements setV and the rebinding step.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.device.DeviceSearchSelectActivity;
import com.evvevik.device.R;

/**
 * Abstract so that setV stays with the subclass that also owns the dirty flags; the view fields
 * are final and are assigned only in the constructor.
 */
public abstract class DActivityDeviceSearchSelectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clDeviceList;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivExplain;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final LottieAnimationView lottieSearch;
    @NonNull
    public final LottieAnimationView lottieSearchBg;
    @NonNull
    public final ProgressBar pbSearch;
    @NonNull
    public final RecyclerView rvSearchList;
    @NonNull
    public final TextView tvConnectTip;
    @NonNull
    public final TextView tvReSearch;
    @NonNull
    public final TextView tvSearchingTitle;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected DeviceSearchSelectActivity mV;

    /**
     * Parameters arrive in a fixed order that the subclass must follow; the two
     * LottieAnimationView parameters share a type, so swapping them would compile but leave each
     * field on the other view.
     */
    protected DActivityDeviceSearchSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clDeviceList, ImageView ivBack, ImageView ivExplain, ImageView ivIcon,
            ImageView ivScan, LottieAnimationView lottieSearch, LottieAnimationView lottieSearchBg, ProgressBar pbSearch,
            RecyclerView rvSearchList, TextView tvConnectTip, TextView tvReSearch, TextView tvSearchingTitle,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeviceList = clDeviceList;
        this.ivBack = ivBack;
        this.ivExplain = ivExplain;
        this.ivIcon = ivIcon;
        this.ivScan = ivScan;
        this.lottieSearch = lottieSearch;
        this.lottieSearchBg = lottieSearchBg;
        this.pbSearch = pbSearch;
        this.rvSearchList = rvSearchList;
        this.tvConnectTip = tvConnectTip;
        this.tvReSearch = tvReSearch;
        this.tvSearchingTitle = tvSearchingTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the value and requests a rebind; the views change only when the
     * scheduled pass runs.
     */
    public abstract void setV(@Nullable DeviceSearchSelectActivity v);

    /**
     * Returns the last value given to setV, or null before the first call.
     */
    @Nullable
    public DeviceSearchSelectActivity getV() {
        return mV;
    }

    /**
     * Passes DataBindingUtil's default component, so any adapters registered there are used.
     */
    @NonNull
    public static DActivityDeviceSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit component given as Object; the plain three-argument
     * form delegates here.
     */
    @NonNull
    @Deprecated
    public static DActivityDeviceSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceSearchSelectBinding>inflateInternal(inflater, R.layout.d_activity_device_search_select, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent; the caller must attach the returned root itself.
     */
    @NonNull
    public static DActivityDeviceSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null root and false for attachToRoot, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    @Deprecated
    public static DActivityDeviceSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceSearchSelectBinding>inflateInternal(inflater, R.layout.d_activity_device_search_select, null, false, component);
    }

    /**
     * The view must be the root of this same layout, because the lookup is keyed by this layout's
     * resource id.
     */
    @NonNull
    public static DActivityDeviceSearchSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DActivityDeviceSearchSelectBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the library's result to this type, which relies on the lookup having matched this
        // layout.
        return (DActivityDeviceSearchSelectBinding)bind(component, view, R.layout.d_activity_device_search_select);
    }
}
