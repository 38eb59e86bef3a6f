/*
 * Implements the rate-mode dialog binding. It maps the root and two views with ids into an array,
 * stores the DialogRateHeartBind passed to setV, and on each rebind passes that object, with the
 * close image and the bind text, to vbClick. All state beyond the views is one long of dirty bits
 * guarded by synchronized(this): setV sets 0x1, invalidateAll writes 0x2, and executeBindings
 * reads and clears them in one locked step. The constructor already queues one rebind, so until
 * setV runs both views receive a null v.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HDialogRateModeBindingImpl extends HDialogRateModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 of the bindings array is the root; these entries put ivClose at 1 and tvBind at
        // 2, and the private constructor casts by those same indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvBind, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HDialogRateModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HDialogRateModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root, so a later bind on
        // the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 already falls inside the 0x3 mask that
                // executeBindings tests, so a pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending; once executeBindings zeroes the flags this
            // returns false until the next setV or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false and changes nothing. A value for BR.v
        // that is not a DialogRateHeartBind throws ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.home.dialog.DialogRateHeartBind) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.home.dialog.DialogRateHeartBind v) {
        this.mV = v;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so a pass that runs
            // concurrently either sees the change or leaves the bit for a later pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a change made after this point sets
            // fresh bits and gets its own pass.
            mDirtyFlags = 0;
        }
        com.evvevik.home.dialog.DialogRateHeartBind v = mV;
        // After construction the flags are 0x2, after setV on a clean binding 0x1, and after both
        // 0x3; each gives a non-zero AND with 0x3, so both views get the current v.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBind, v);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this value with 0x2
     * before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
