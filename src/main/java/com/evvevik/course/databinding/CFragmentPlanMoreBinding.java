/*
 * Declares the typed handle for the plan-more screen layout: the refresh container, the list and
 * the bindable variable v. Callers get an instance through inflate or bind, which build it from
 * R.layout.c_fragment_plan_more through ViewDataBinding. They then set v through setV, or through
 * setVariable with BR.v.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_fragment_plan_more: its views by id and the variable v (the screen handling its clicks). */
public abstract class CFragmentPlanMoreBinding extends ViewDataBinding {

    /**
     * Taken from bindings index 1, which the implementation's sViewsWithIds ties to
     * R.id.refreshLayout.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Taken from bindings index 2, tied to R.id.recyclerView in the implementation's
     * sViewsWithIds.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected com.evvevik.course.PlanMoreFragment mV;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    protected CFragmentPlanMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setV(@Nullable com.evvevik.course.PlanMoreFragment v);

    @Nullable
    public com.evvevik.course.PlanMoreFragment getV() {
        return mV;
    }

    /**
     * Uses the default component that is set globally through DataBindingUtil.
     */
    @NonNull
    public static CFragmentPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the inflated layout to root, while false uses
     * root only for layout params.
     */
    @NonNull
    @Deprecated
    public static CFragmentPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CFragmentPlanMoreBinding>inflateInternal(inflater, R.layout.c_fragment_plan_more, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller places the returned root view itself.
     */
    @NonNull
    public static CFragmentPlanMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CFragmentPlanMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CFragmentPlanMoreBinding>inflateInternal(inflater, R.layout.c_fragment_plan_more, null, false, component);
    }

    /**
     * view must be the root of a c_fragment_plan_more layout, because bind resolves the binding by
     * that layout id.
     */
    public static CFragmentPlanMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CFragmentPlanMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (CFragmentPlanMoreBinding)bind(component, view, R.layout.c_fragment_plan_more);
    }
}
