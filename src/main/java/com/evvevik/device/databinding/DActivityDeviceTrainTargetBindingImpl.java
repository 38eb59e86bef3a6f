/*
 * Fills DActivityDeviceTrainTargetBinding from a three-slot bindings array and keeps the one
 * variable, v, in sync with the start button. setV ORs bit 0x1 into mDirtyFlags, and invalidateAll
 * sets bit 0x2. executeBindings takes and clears those bits under the lock, and when either bit is
 * set it passes the activity to vbClick for tvStart.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityDeviceTrainTargetBindingImpl extends DActivityDeviceTrainTargetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // flFragment has an id but no expression, so it takes slot 2; slot 1, tvStart, is found
        // through its binding tag.
        sViewsWithIds.put(R.id.flFragment, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityDeviceTrainTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array length: root at 0, tvStart at 1, flFragment at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceTrainTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout stays private because the abstract binding exposes no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, leaving only the full-refresh bit that the 0x3 mask
                // in executeBindings checks.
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
        // Returns false for any other variable id, so a caller can tell that this layout does not
        // declare it.
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceTargetTrainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceTargetTrainActivity V) {
        this.mV = V;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.sportviews.DeviceTargetTrainActivity v = mV;

        // Runs when v changed (0x1) or on a full refresh (0x2); a null v is still passed to
        // vbClick.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStart, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
