/*
 * Declares the typed view holder for the device list layout. It has a RecyclerView and a TextView
 * reference fixed by the constructor, a bindable HealthDeviceListActivity field read through getV,
 * and static factories that inflate R.layout.d_activity_health_device_list or bind an existing
 * view. setV is abstract. DActivityHealthDeviceListBindingImpl implements it by storing the value
 * and requesting a rebind that hands it to tvSearchDevice.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.evvevik.device.R;

public abstract class DActivityHealthDeviceListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvSearchDevice;
    /**
     * The field is null until setV is called, and only the subclass writes it.
     */
    @Bindable
    protected com.evvevik.device.healthviews.HealthDeviceListActivity mV;

    protected DActivityHealthDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvSearchDevice
        ) {
        // The two views are stored once after the parent is built and are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvSearchDevice = tvSearchDevice;
    }
    public abstract void setV(@Nullable com.evvevik.device.healthviews.HealthDeviceListActivity V);
    @Nullable
    public com.evvevik.device.healthviews.HealthDeviceListActivity getV() {
        return mV;
    }

    @NonNull
    public static DActivityHealthDeviceListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. Only the deprecated overloads accept one
        // explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthDeviceListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthDeviceListBinding>inflateInternal(inflater, R.layout.d_activity_health_device_list, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityHealthDeviceListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This variant inflates with no parent and never attaches the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthDeviceListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthDeviceListBinding>inflateInternal(inflater, R.layout.d_activity_health_device_list, null, false, component);
    }
    public static DActivityHealthDeviceListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityHealthDeviceListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // This looks up the binding for the device list layout id and casts it to this type.
        return (DActivityHealthDeviceListBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.d_activity_health_device_list);
    }
}
