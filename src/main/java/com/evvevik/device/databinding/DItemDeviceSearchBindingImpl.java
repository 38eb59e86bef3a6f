/*
 * Turns a device-search bean into row text by tracking one dirty bit per input and rebinding on
 * demand. setBean or invalidateAll sets a bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the lock, casts bean, and writes its model name into the tag-located
 * text view. The id views tvConnectStatus and tvDeviceTag are only exposed, never written here.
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
 * Binds one DeviceSearchBean to a found-device row: the model name (the adapter sets tag and status).
 */
public class DItemDeviceSearchBindingImpl extends DItemDeviceSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvConnectStatus, 1);
        sViewsWithIds.put(R.id.tvDeviceTag, 2);
    }

    /**
     * Slot 3 has no id; mapBindings finds it by its binding tag, and it is the only view this
     * class writes.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public DItemDeviceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, the two id views, and the tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DItemDeviceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, so any pending bean bit is folded into 0x2,
                // which executeBindings treats the same way.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.bean == variableId) {
            setBean(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable Object bean) {
        this.mBean = bean;
        synchronized(this) {
            // ORs in 0x1 so a pending invalidate bit is kept; for example, flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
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
            // Clearing inside the lock means a setBean that arrives during binding sets a fresh
            // bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        // A bean of any type other than DeviceSearchBean throws ClassCastException here.
        com.evvevik.device.bean.DeviceSearchBean bean = (com.evvevik.device.bean.DeviceSearchBean) mBean;
        java.lang.String v0 = null;
        // 0x3 covers both a new bean (0x1) and a full invalidate (0x2); a null bean empties the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                v0 = bean.getModelName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, v0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
