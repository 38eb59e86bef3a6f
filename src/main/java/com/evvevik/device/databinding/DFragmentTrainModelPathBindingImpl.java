/*
 * Implements the path-training fragment binding. The constructor gathers the icon, list, refresh
 * layout and start text in one pass over the tree. setV makes the bound object the click listener
 * of tvStart only. The RecyclerView and the SmartRefreshLayout are exposed as fields, so any
 * adapter or refresh handling has to be set on them by code outside this binding. executeBindings
 * is empty, so v has effect only through setV.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentTrainModelPathBindingImpl extends DFragmentTrainModelPathBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 4 to the view ids and keeps slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.tvStart, 4);
    }

    public DFragmentTrainModelPathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots result: the root plus four views. An id not present in the tree leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DFragmentTrainModelPathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding returns it.
        setRootTag(root);
        // Requests a rebind that, with an empty executeBindings, changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Schedules the rebind instead of performing it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since there are no bound expressions.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.v is handled. Other ids return false and change nothing.
        if (BR.v == variableId) {
            setV(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setV(@Nullable Object v) {
        this.mV = v;
        // the views whose clicks the host's onClick handles
        View.OnClickListener listener = v instanceof View.OnClickListener ? (View.OnClickListener) v : null;
        // Only the start text gets the listener. A v that is null or not a View.OnClickListener
        // clears it.
        this.tvStart.setOnClickListener(listener);
        // Observers are told about BR.v on every call.
        notifyPropertyChanged(BR.v);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
