/*
 * Connects the VIP-open dialog layout to its dialog object. Five views are mapped: four go to the
 * base class and the root RelativeLayout is kept here. setV and invalidateAll each record a dirty
 * bit and request a rebind. executeBindings clears the bits under the lock and, when either bit is
 * set, passes the dialog to vbClick for the cancel and submit views. The title and price views are
 * only exposed as fields; no value is bound to them here.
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
import com.evvevik.player.dialog.VideoVipOpenDialog;

public class PDialogVideoVipOpenBindingImpl extends PDialogVideoVipOpenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle and tvVipDayPrice are found by id in slots 3 and 4. Slots 0 to 2 hold the root
        // and the two views bound below, giving the 5 entries requested from mapBindings.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvVipDayPrice, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PDialogVideoVipOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PDialogVideoVipOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSubmit.setTag(null);
        // Called after the tag clears so the root's binding tag stays set.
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
            setV((VideoVipOpenDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable VideoVipOpenDialog V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps an earlier 0x2 from invalidateAll, so a pending first pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked block means a setV arriving mid-pass leaves a new
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.player.dialog.VideoVipOpenDialog v = mV;
        // For example, after only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero,
        // so both calls run, with a null v if setV was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
