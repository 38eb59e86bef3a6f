/*
 * Declares the data-binding class for the sports list screen. It exposes the layout's RecyclerView
 * and SmartRefreshLayout as final fields and holds one bindable variable, the
 * OtherSportsListActivity, whose setter is left to a concrete subclass. Callers get an instance
 * from the static inflate overloads, which inflate o_activity_other_sports_list, or from bind,
 * which wraps a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the overload that takes one.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.other.OtherSportsListActivity;
import com.evvevik.other.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class OActivityOtherSportsListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Written only by the subclass's setV and read back unchanged by getV, so it is null until a
     * view is set.
     */
    @Bindable
    protected OtherSportsListActivity mV;

    protected OActivityOtherSportsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Abstract so the subclass decides what setting the view triggers; setVariable sends the id
     * BR.v here.
     */
    public abstract void setV(@Nullable OtherSportsListActivity v);

    @Nullable
    public OtherSportsListActivity getV() {
        return mV;
    }

    @NonNull
    public static OActivityOtherSportsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OActivityOtherSportsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is null there is no parent, so attachToRoot has no effect and the view is
        // returned unattached.
        return ViewDataBinding.<OActivityOtherSportsListBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_list, root, attachToRoot, component);
    }

    @NonNull
    public static OActivityOtherSportsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OActivityOtherSportsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Always inflates with no parent and no attaching, so no parent layout params are applied
        // to the root.
        return ViewDataBinding.<OActivityOtherSportsListBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_list, null, false, component);
    }

    public static OActivityOtherSportsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OActivityOtherSportsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from o_activity_other_sports_list, because
        // bind finds the binding class by that layout id.
        return (OActivityOtherSportsListBinding)bind(component, view, R.layout.o_activity_other_sports_list);
    }
}
