/*
 * Binds an inflated notice dialog layout to a dialog object v. The constructor takes the root
 * ConstraintLayout and five views looked up by id from the mapped array, then marks a full rebind.
 * setV stores v, sets a dirty bit and asks for a rebind. executeBindings later takes and clears
 * the dirty bits and, when any are set, passes tvKnow and tvNotStart with v to vbClick. After
 * construction, every access to mDirtyFlags holds this object's lock.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 5); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrDialogAiHeartAssessmentNoticeBindingImpl extends HrDialogAiHeartAssessmentNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array, and the private constructor reads those
        // same indexes back, so R.id.tvKnow at 4 comes back as bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cbNotAlertAgain, 1);
        sViewsWithIds.put(R.id.tvItemMsg1, 2);
        sViewsWithIds.put(R.id.tvItemTitle1, 3);
        sViewsWithIds.put(R.id.tvKnow, 4);
        sViewsWithIds.put(R.id.tvNotStart, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogAiHeartAssessmentNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slot 0 for the root plus slots 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HrDialogAiHeartAssessmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, and it replaces
        // that value with 0x2. The first executeBindings therefore wires the clicks even if setV
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is dropped; the 0x2 bit
                // already covers it.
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
        // Only BR.v is accepted. A value of the wrong type fails the cast with ClassCastException,
        // while null passes the cast and clears v.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog V) {
        this.mV = V;
        synchronized(this) {
            // The OR keeps a pending full rebind: 0x2 | 0x1 gives 0x3.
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
            // Flags are read and zeroed under one lock, so a setV that lands after this point sets
            // its bit again and is kept for the next pass rather than lost.
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog v = mV;
        // Clicks on the views the owner's onClick handles go to the owner.
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers both bits. After the constructor the flags are 0x2, and after only
            // setV they are 0x1; either gives a nonzero result. A null v is passed on as it is.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvKnow, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvNotStart, v);
        }
    }

    /**
     * This is the set of pending work bits; any nonzero value makes hasPendingBindings return
     * true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
