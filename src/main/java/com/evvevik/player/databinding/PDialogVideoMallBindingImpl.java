/*
 * Binds the video mall dialog layout. The constructor maps two views from the inflated tree into
 * an array, passes the two RelativeLayouts to the base binding and schedules a first pass. The
 * only state is one dirty-flag word, guarded by this object's monitor: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. setV stores the dialog but marks
 * nothing dirty, and the binding pass touches no view.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;
import com.evvevik.player.dialog.VideoMallDialog;

public class PDialogVideoMallBindingImpl extends PDialogVideoMallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layoutContent takes slot 1 because slot 0 holds the root, which is why mapBindings below
        // is asked for 2 slots.
        sViewsWithIds.put(R.id.layoutContent, 1);
    }

    public PDialogVideoMallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PDialogVideoMallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // layoutRoot is bindings[0], the root itself. Its layout tag is cleared before setRootTag
        // runs so the binding tag set there is not wiped.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 (the "null" entry in the flag mapping) is set. Because
                // executeBindings does no work here, any nonzero value simply marks a pass as
                // pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.v returns false, so the caller learns the variable does not belong
        // to this layout. An object of the wrong type throws ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((VideoMallDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable VideoMallDialog V) {
        // Stored without setting a dirty bit or requesting a rebind, so assigning v alone never
        // schedules executeBindings.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads any value in this layout, so a pass only zeroes the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
