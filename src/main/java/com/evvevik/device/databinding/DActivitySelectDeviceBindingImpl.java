/*
 * Binds the device-selection screen with deferred click wiring. setV stores v, ORs bit 0x1 into
 * mDirtyFlags and requests a rebind, while invalidateAll replaces the flags with 0x2.
 * executeBindings reads and clears the flags under the instance lock and, when either bit is set,
 * passes llRight and v (or null when v is not a View.OnClickListener) to vbClick. The listener is
 * therefore not applied at the moment setV is called, but only once a binding pass has run.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivitySelectDeviceBindingImpl extends DActivitySelectDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llRight, 1);
        // The list goes to slot 2 and llRight to slot 1, matching the casts in the constructor.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public DActivitySelectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DActivitySelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending 0x1. The 0x3 test still matches, so the next pass uses
                // the current mV.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means vbClick has not yet been called with the latest v.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.v == variableId) {
            setV(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setV(@Nullable Object v) {
        this.mV = v;
        synchronized(this) {
            // Example: the flags go from 0 to 0x1, the next pass computes 0x1 & 0x3 = 1, which is
            // nonzero, and vbClick runs with the new v.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a setV made during this pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared, so the pass uses the newest v.
        Object v = mV;
        // the host's onClick opens the device explanation from the right control
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llRight,
                v instanceof View.OnClickListener ? (View.OnClickListener) v : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
