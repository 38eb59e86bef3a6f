/*
 * Exposes typed handles to the views of the connect-success layout and one bindable variable that
 * holds a DeviceConnectSuccessActivity. Callers get an instance through the static inflate or bind
 * methods, and each of them ends in the androidx data binding helpers with this layout's resource
 * id. The concrete subclass supplies setV and the rebinding logic. The views are fixed at
 * construction, while the variable can be replaced later through setV.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.DeviceConnectSuccessActivity;
import com.evvevik.device.R;

/**
 * Abstract so that setV stays with the subclass that also owns the dirty-flag bookkeeping; the
 * view fields below are assigned once in the constructor and never reassigned.
 */
public abstract class DActivityDeviceConnectSuccessBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView ivConnect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvSubmit;
    @Bindable
    protected DeviceConnectSuccessActivity mV;

    /**
     * The subclass passes the views already looked up from the layout, together with the number of
     * observed fields it tracks.
     */
    protected DActivityDeviceConnectSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, ImageView ivConnect, ImageView ivCover, ImageView ivHead, TextView tvDeviceName,
            TextView tvSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.ivConnect = ivConnect;
        this.ivCover = ivCover;
        this.ivHead = ivHead;
        this.tvDeviceName = tvDeviceName;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind rather than
     * updating views immediately.
     */
    public abstract void setV(@Nullable DeviceConnectSuccessActivity v);

    @Nullable
    public DeviceConnectSuccessActivity getV() {
        return mV;
    }

    /**
     * Uses DataBindingUtil's default component, so any adapters registered there also apply to
     * this instance.
     */
    @NonNull
    public static DActivityDeviceConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DActivityDeviceConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceConnectSuccessBinding>inflateInternal(inflater, R.layout.d_activity_device_connect_success, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment; the caller must add the returned root view to its
     * container itself.
     */
    @NonNull
    public static DActivityDeviceConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DActivityDeviceConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DActivityDeviceConnectSuccessBinding>inflateInternal(inflater, R.layout.d_activity_device_connect_success, null, false, component);
    }

    /**
     * The view must be the root inflated from this same layout, since the lookup is keyed by this
     * layout's resource id.
     */
    @NonNull
    public static DActivityDeviceConnectSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DActivityDeviceConnectSuccessBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DActivityDeviceConnectSuccessBinding)bind(component, view, R.layout.d_activity_device_connect_success);
    }
}
