/*
 * Declares the typed view holder for the device item layout. It has five public view references
 * fixed by the constructor, a bindable DeviceListBean.Records field read through getBean, and
 * static factories that inflate R.layout.d_activity_health_device_item or bind a view already
 * inflated from it. Writing the bean is left to setBean. In DActivityHealthDeviceItemBindingImpl,
 * setBean marks the binding dirty and requests a rebind.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.R;

public abstract class DActivityHealthDeviceItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDevice;
    @NonNull
    public final android.widget.TextView tvConnect;
    @NonNull
    public final com.evvevik.common.view.NoPaddingTextView tvDeviceModel;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvUnbind;
    /**
     * Only the subclass's setBean writes this field. getBean returns whatever was last set, and
     * null before that.
     */
    @Bindable
    protected DeviceListBean.Records mBean;

    protected DActivityHealthDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDevice
        , android.widget.TextView tvConnect
        , com.evvevik.common.view.NoPaddingTextView tvDeviceModel
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvUnbind
        ) {
        // _localFieldCount is the number of observable fields the subclass tracks. The views are
        // stored once, after the parent is built, and are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.tvConnect = tvConnect;
        this.tvDeviceModel = tvDeviceModel;
        this.tvDeviceName = tvDeviceName;
        this.tvUnbind = tvUnbind;
    }
    public abstract void setBean(@Nullable DeviceListBean.Records Bean);
    @Nullable
    public DeviceListBean.Records getBean() {
        return mBean;
    }

    @NonNull
    public static DActivityHealthDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates with the default binding component. Only the deprecated overloads accept
        // a component explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthDeviceItemBinding>inflateInternal(inflater, R.layout.d_activity_health_device_item, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityHealthDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This variant always inflates with no parent and never attaches the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthDeviceItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthDeviceItemBinding>inflateInternal(inflater, R.layout.d_activity_health_device_item, null, false, component);
    }
    public static DActivityHealthDeviceItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityHealthDeviceItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view belongs to the same layout id that is passed to bind.
        return (DActivityHealthDeviceItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.d_activity_health_device_item);
    }
}
