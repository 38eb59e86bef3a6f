/*
 * Concrete switch-screen binding: it maps the three views and tracks pending work in mDirtyFlags.
 * On each binding pass it hands tvAddDevice and the current DeviceSwitchActivity to vbClick. setV
 * sets bit 0x1 and invalidateAll sets bit 0x2, each followed by requestRebind; executeBindings
 * swaps the flags out under the lock and acts if either bit was set.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityDeviceSwitchBindingImpl extends DActivityDeviceSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rvDeviceList is placed by id, at slot 2; slot 0 is the RelativeLayout root and slot
        // 1 is tvAddDevice, so mapBindings needs three slots.
        sViewsWithIds.put(R.id.rvDeviceList, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DActivityDeviceSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared once the views are mapped, and invalidateAll comes last so the first
        // pass sees every field already assigned.
        this.tvAddDevice.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.device.DeviceSwitchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.DeviceSwitchActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields were registered (the count passed up is 0), so there is never
        // anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.DeviceSwitchActivity v = mV;
        // 0x3 covers both bits, so a full refresh and a new v both reapply vbClick; a null v is
        // passed through as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAddDevice, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
