/*
 * Binds the route train vote layout, a ConstraintLayout root holding a device name text, to a
 * RouteTrainVoteFragment variable. The constructor maps two slots, passes the text view to the
 * superclass, registers this binding on the root and calls invalidateAll, which sets 0x2 and
 * requests a rebind. executeBindings only clears mDirtyFlags, because no expression uses the
 * variable, so hasPendingBindings goes from true to false after the first pass.
 */
package com.evvevik.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentRouteTrainVoteBindingImpl extends PFragmentRouteTrainVoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Fills slot 1 with the view whose id is tvDeviceName; slot 0 holds the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.tvDeviceName, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    @SuppressWarnings("deprecation")
    public PFragmentRouteTrainVoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PFragmentRouteTrainVoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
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
        // Only BR.v is accepted, and any other id returns false. An object that is not a
        // RouteTrainVoteFragment fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.player.route.RouteTrainVoteFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.player.route.RouteTrainVoteFragment V) {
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
