/*
 * Abstract binding for the d_layout_details_add layout. Its static inflate and bind methods look
 * up the concrete binding through the default binding component and cast the result to this type.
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
 * Binding of d_layout_details_add, a layout the mapper lists and no screen binds yet: it holds no views by id
 * and no variables.
 */
public abstract class DLayoutDetailsAddBinding extends ViewDataBinding {

    /**
     * Passes only the root and the local field count; the layout gives the base class no view
     * fields to keep.
     */
    protected DLayoutDetailsAddBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static DLayoutDetailsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DLayoutDetailsAddBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_layout_details_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DLayoutDetailsAddBinding inflate(@NonNull LayoutInflater inflater) {
        return (DLayoutDetailsAddBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_layout_details_add, null, false, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DLayoutDetailsAddBinding bind(@NonNull View view) {
        return (DLayoutDetailsAddBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.evvevik.device.R.layout.d_layout_details_add);
    }
}
