/*
 * Provides the concrete binding for the training layout. mapBindings fills a two-slot array, with
 * slot 1 from the layoutContent id and slot 0 from the tagged root, and the constructor casts the
 * slots into the inherited fields. Dirty bits record a new activity (0x1) or a full invalidation
 * (0x2). executeBindings clears the bits under the lock and, if either was set, passes layoutRoot
 * and the activity to vbClickAnimatorOff.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartTrainActivity;

public class HrActivityHeartTrainBindingImpl extends HrActivityHeartTrainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only layoutContent is found by id; the root occupies slot 0.
        sViewsWithIds.put(R.id.layoutContent, 1);
    }

    public HrActivityHeartTrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and layoutContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartTrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // layoutRoot is the root view, so this clears the tag mapBindings matched on it before
        // setRootTag stores the binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // The first pass runs with a null activity if setV has not been called yet.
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
    @UiThread
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the BR.v id; any other id is ignored and reported as unset.
        if (BR.v == variableId) {
            setV((HeartTrainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HeartTrainActivity V) {
        // Stored before the bit is set, so executeBindings, which reads mV after clearing the
        // flags, sees the new value.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        HeartTrainActivity v = mV;

        // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the root is wired on
        // the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.layoutRoot, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
