/*
 * Concrete holder for the recommendation list layout: the constructor finds the root and both
 * views through a three-slot table and schedules a first bind. With no variables or observed
 * fields, executeBindings only clears the dirty flag, and setVariable and onFieldChange do no view
 * work.
 */
package com.evvevik.plan.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.plan.R;

public class PPlanRecommendLayoutBindingImpl extends PPlanRecommendLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * tvMore is slot 1 and recyclerView slot 2; slot 0 is the root, found without an id, which
     * gives the array size 3 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvMore, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * All bits set, so the holder reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public PPlanRecommendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PPlanRecommendLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to root for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
