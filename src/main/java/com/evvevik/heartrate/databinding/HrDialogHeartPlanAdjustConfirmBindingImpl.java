/*
 * Binds the adjust-confirm layout's views to a HeartPlanAdjustConfirmDialog. The constructor maps
 * the root and three id'd views into a four-slot array, gives the views to the parent, and marks
 * everything dirty. setV and setVariable store the dialog and set bit 0x1 before requesting a
 * rebind. executeBindings takes and clears the flags under the lock, and on any set bit hands the
 * cancel and confirm views with the current dialog to vbClick.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 3); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrDialogHeartPlanAdjustConfirmBindingImpl extends HrDialogHeartPlanAdjustConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the bindings[n] casts below. tvContent gets slot 3 but is
        // only passed to the parent; executeBindings uses slots 1 and 2 alone.
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.tvConfirm, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartPlanAdjustConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 plus three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartPlanAdjustConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags end up as 0x2, and the first binding
        // pass wires both clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment can drop a pending 0x1 bit, but 0x2 alone still passes the 0x3
                // test in executeBindings.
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
        // Only BR.v is handled; other ids return false. A non-null value of the wrong type throws
        // ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog V) {
        // The dialog is stored before the flag is set and the rebind requested, so the coming pass
        // sees this value, including null.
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
            // The flags are read and zeroed in one locked step. A setV that arrives afterwards
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartPlanAdjustConfirmDialog v = mV;
        // Clicks on the views the owner's onClick handles go to the owner.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
        }
    }

    /**
     * All bits are set here, but the constructor's invalidateAll always replaces this value with
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
