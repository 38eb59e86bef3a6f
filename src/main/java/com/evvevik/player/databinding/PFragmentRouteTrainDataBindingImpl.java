/*
 * Binds the route train data layout, a ConstraintLayout root holding one RecyclerView, to a
 * RouteTrainDataFragment variable. The constructor maps the inflated views into a two-slot array,
 * passes the RecyclerView to the superclass, registers this binding on the root and marks it
 * dirty. mDirtyFlags is the shared state: invalidateAll sets it under the object lock,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.evvevik.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentRouteTrainDataBindingImpl extends PFragmentRouteTrainDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fills slot 1 of the bindings array with the view whose id is recyclerView; slot 0 holds
        // the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2. For example,
     * hasPendingBindings returns true right after construction and false once executeBindings has
     * stored 0.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("deprecation")
    public PFragmentRouteTrainDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PFragmentRouteTrainDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted, and any other id returns false. A value of the wrong type fails
        // the cast with a ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.player.route.RouteTrainDataFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.player.route.RouteTrainDataFragment V) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, because the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
