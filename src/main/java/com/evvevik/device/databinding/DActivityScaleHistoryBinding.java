/*
 * Declares the view references and the bindable ScaleHistoryActivity variable for the
 * d_activity_scale_history layout: a RecyclerView inside a SmartRefreshLayout. A subclass provides
 * setV and the binding logic. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated view. The overloads without
 * a component delegate to DataBindingUtil's default component.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.device.healthviews.ScaleHistoryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Both views are final and NonNull, so the subclass must pass resolved views in the order
 * recyclerView, then refreshLayout.
 */
public abstract class DActivityScaleHistoryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Null until setV is called; getV returns it unchanged.
     */
    @Bindable
    protected ScaleHistoryActivity mV;

    protected DActivityScaleHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Implementations must store V and schedule a rebind.
     */
    public abstract void setV(@Nullable ScaleHistoryActivity V);

    @Nullable
    public ScaleHistoryActivity getV() {
        return mV;
    }

    public static DActivityScaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root.
        return (DActivityScaleHistoryBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_history, root, attachToRoot, component);
    }
    public static DActivityScaleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the returned root to a view
        // hierarchy.
        return (DActivityScaleHistoryBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_history, null, false, component);
    }
    public static DActivityScaleHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding for view; the cast assumes view was inflated from
        // d_activity_scale_history.
        return (DActivityScaleHistoryBinding)bind(component, view, com.evvevik.device.R.layout.d_activity_scale_history);
    }
}
