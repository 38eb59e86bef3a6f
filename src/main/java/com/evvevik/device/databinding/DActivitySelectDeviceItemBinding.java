/*
 * Abstract binding for d_activity_select_device_item. It passes only the binding component, root
 * and local-field count to ViewDataBinding, and offers static inflate and bind methods that cast
 * the library's result to this type.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of d_activity_select_device_item, a layout the mapper lists and no screen binds yet: it holds no views by id
 * and no variables.
 */
public abstract class DActivitySelectDeviceItemBinding extends ViewDataBinding {

    protected DActivitySelectDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Passes no views, since this binding holds none.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DActivitySelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the layout is added to root; otherwise root only supplies
        // layout params.
        return (DActivitySelectDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_select_device_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DActivitySelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return (DActivitySelectDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_select_device_item, null, false, DataBindingUtil.getDefaultComponent());
    }
    public static DActivitySelectDeviceItemBinding bind(@NonNull View view) {
        // This cast succeeds only if the view was inflated from this layout's binding.
        return (DActivitySelectDeviceItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.evvevik.device.R.layout.d_activity_select_device_item);
    }
}
