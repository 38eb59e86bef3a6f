/*
 * Connects the calendar dialog layout's views to a CalendarShowDialog variable v. The only effect
 * of v is that ivClose and v are passed to vbClick. mapBindings fills a seven-slot array, finding
 * slots 2 to 6 by id and the root and ivClose by tag, and the private constructor hands the slots
 * to the parent. setV and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock before applying them.
 */
package com.evvevik.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PCalendarShowDialogBindingImpl extends PCalendarShowDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers match the casts in the private constructor; for example,
        // R.id.data_dialog_rv fills slot 6, which becomes dataDialogRv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conlayout, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.p_linearlayout2, 4);
        sViewsWithIds.put(R.id.p_view, 5);
        sViewsWithIds.put(R.id.data_dialog_rv, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PCalendarShowDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PCalendarShowDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // ivClose and the root were found by tag rather than by id; clearing those tags removes
        // their binding markers.
        this.ivClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass wires ivClose even before setV runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass and 0x1 means v changed. Assignment discards earlier
                // bits, but the 0x3 mask in executeBindings still matches.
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
        // Unknown ids return false, and a value that is not a CalendarShowDialog fails at the
        // cast.
        if (BR.v == variableId) {
            setV((com.evvevik.plan.dialog.CalendarShowDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.plan.dialog.CalendarShowDialog V) {
        this.mV = V;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made after that read survives for the next pass.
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
        com.evvevik.plan.dialog.CalendarShowDialog v = mV;

        // For example, after setV alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so vbClick
        // runs; a null v is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
        }
    }
    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
