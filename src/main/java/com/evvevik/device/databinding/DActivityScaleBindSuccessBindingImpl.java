/*
 * Passes the ScaleBindSuccessActivity to vbClick on tvNext whenever v is set (bit 0x1) or
 * everything is invalidated (bit 0x2). setV and invalidateAll only record bits and request a
 * rebind. executeBindings copies and clears them under the lock before acting. The constructor
 * ends with invalidateAll, so one pass runs even if v is never set, and in that pass null is
 * passed on.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityScaleBindSuccessBindingImpl extends DActivityScaleBindSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivIcon has an id but no expression and goes to slot 2; tvNext, which is tagged, sits in
        // slot 1, and the root sits in slot 0.
        sViewsWithIds.put(R.id.ivIcon, 2);
    }

    public DActivityScaleBindSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, tvNext and ivIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DActivityScaleBindSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the clBindSuccess field, so slot 0 serves as both field and root and
        // no separate root field is kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.clBindSuccess.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test, so tvNext is rebound on the next pass.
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
        // Only BR.v is recognised; any other id returns false.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.ScaleBindSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.ScaleBindSuccessActivity V) {
        // mV is written before the flag, so the pass that sees bit 0x1 also sees the new activity.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen together, so a setV during the pass leaves a fresh bit and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.ScaleBindSuccessActivity v = mV;
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvNext, v);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever needs a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
