/*
 * Binds the d_activity_select_device_item layout with no data. The constructor takes the root
 * FrameLayout from slot 0 and clears its tag. invalidateAll sets flag 0x1, executeBindings only
 * clears the flags, and setVariable returns false for every id, so no view changes after
 * inflation.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

/**
 * Binding of d_activity_select_device_item in the form the data-binding compiler leaves: every view of the base class is
 * found by id; the variables are kept, no view is set from them.
 */
public class DActivitySelectDeviceItemBindingImpl extends DActivitySelectDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because no view is reached by id.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DActivitySelectDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 1 holds only the root, which the constructor casts to FrameLayout, so the
        // layout's root must be one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DActivitySelectDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks a pass as due, and that pass writes nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is overwritten before it is returned, so every variable id yields false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
