/*
 * Concrete binding for the train-distance dialog: the constructor locates the views, clears their
 * lookup tags and marks a full rebind. setV records that the dialog changed, and executeBindings
 * later applies what the dirty bits call for. Two bits in mDirtyFlags, guarded by synchronizing on
 * this, carry that state between the setters and executeBindings. Typeface setup depends only on a
 * full rebind. The click wiring on the two buttons also reruns whenever v changes.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainDistanceDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDialogTrainDistanceBindingImpl extends DDialogTrainDistanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only llParent is looked up by its id, since it has no binding expression; mapBindings
        // fills the other slots from the views' tags.
        sViewsWithIds.put(R.id.llParent, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DDialogTrainDistanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots: index 0 is the root ConstraintLayout and 7 is the
        // id-only llParent, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DDialogTrainDistanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // After mapping, the tags have served their purpose, so clearing them leaves each view's
        // tag free for other use.
        this.etFloat.setTag(null);
        this.etNum.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAffirm.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDot.setTag(null);
        this.tvUnit.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending bit 0 is dropped; every block in
                // executeBindings also fires on bit 1, so nothing is skipped. The constructor's
                // call replaces the all-ones start value with 0x2.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.v == variableId) {
            setV((TrainDistanceDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable TrainDistanceDialog v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.v are told before the rebind is scheduled.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a setV arriving during
            // binding sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainDistanceDialog v = mV;
        // The typeface calls do not read v, so they run only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

                DataBindingXmlExtKt.vbTypeface(this.etFloat, 1);
                DataBindingXmlExtKt.vbTypeface(this.etNum, 1);
                DataBindingXmlExtKt.vbTypeface(this.tvDot, 1);
                DataBindingXmlExtKt.vbTypeface(this.tvUnit, 1);
        }
        // The 0x3 mask covers both bits. After the constructor the flags are 0x2, so both blocks
        // run. A later setV gives 0x1: 0x1 & 0x2 is 0 but 0x1 & 0x3 is 1, so only the click wiring
        // reruns, and it may pass a null v.
        if ((dirtyFlags & 0x3L) != 0) {

                UiDataBindingComponentKt.vbClick(this.tvAffirm, v);
                UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }
    // bit 0: v changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
