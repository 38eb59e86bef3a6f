/*
 * Concrete binding for the phase-count-changed dialog. Of its five views only tvConfirm is bound:
 * whenever the dirty mask is nonzero, executeBindings passes it and the current dialog to vbClick.
 * setV raises bit 0x1 and invalidateAll raises bit 0x2, and each then requests a rebind.
 * executeBindings copies and clears the mask under the instance lock before it touches any view.
 * The header image, title and content are resolved by id and left to other code.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrDialogHeartPlanPhaseCountChangedBindingImpl extends HrDialogHeartPlanPhaseCountChangedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2, 3 and 4 are mapped by id: header image, title and content. Root and confirm sit
        // in slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartPlanPhaseCountChangedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for an array of five, one per view this binding knows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartPlanPhaseCountChangedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent no observable fields exist. The view order is header, confirm,
        // content, title, which reads slots 2, 1, 4, 3 in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and tvConfirm have their tags reset, since they are the views this
        // constructor itself prepares; the other three are left as they are.
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Placed after all assignments because the rebind it requests reads tvConfirm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so the all-ones initial value is replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts, so this stays true from construction until the first
                // executeBindings finishes clearing the mask.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves mV untouched; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.dialog.HeartPlanPhaseCountChangedDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanPhaseCountChangedDialog V) {
        this.mV = V;
        synchronized(this) {
            // Example: on a fresh binding the mask goes from 0x2 to 0x3; on a binding already
            // bound it goes from 0 to 0x1.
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
            // Taking and zeroing inside the lock prevents a setV running at the same time from
            // being cleared without a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartPlanPhaseCountChangedDialog v = mV;
        // Nonzero for both 0x1 and 0x2, so even a null dialog is passed to vbClick for tvConfirm.
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
