/*
 * Concrete binding for d_dialog_device_search_error that connects only the submit view to the
 * DeviceSearchErrorDialog variable. The title bar, list and hint are located by id and exposed
 * without any binding. Pending work is a mask: 0x1 for a new v from setV, 0x2 for a full refresh
 * from invalidateAll, each followed by requestRebind. executeBindings swaps the mask for zero
 * under the lock and reattaches the submit click handler whenever either bit is present.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDialogDeviceSearchErrorBindingImpl extends DDialogDeviceSearchErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title bar, recycler and hint fill slots 2 to 4 by id. Slot 1 is the tagged submit
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvHint, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DDialogDeviceSearchErrorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root LinearLayout, 1 the tagged view, and 2 to 4 the id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DDialogDeviceSearchErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in parent parameter order: slot 3 becomes recyclerView, slot 2 titleBar, slot 4
        // tvHint and slot 1 tvSubmit.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.v.base.VBTitleBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Triggers the initial pass, so submit gets its handler even if v is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value or any pending bits with just the
                // full-refresh bit.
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
        // Any other id leaves state untouched and reports false. A mistyped value throws at the
        // cast.
        if (BR.v == variableId) {
            setV((com.evvevik.device.dialog.DeviceSearchErrorDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.dialog.DeviceSearchErrorDialog V) {
        this.mV = V;
        synchronized(this) {
            // ORed so an earlier full refresh is preserved, for example 0x2 becoming 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen together under the lock, so a setV during the pass
            // sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.evvevik.device.dialog.DeviceSearchErrorDialog v = mV;

        // The mask 0x3 fires for a new v (0x1) or a full refresh (0x2), passing v through even
        // when null.
        if ((dirtyFlags & 0x3L) != 0) {
                    UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
