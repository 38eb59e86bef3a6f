/*
 * Links the p_dialog_food_tip views to a FoodTipDialog variable v that no expression reads, so no
 * binding pass changes a view. mapBindings fills two slots: slot 0 is the root ConstraintLayout,
 * found by tag and kept here, and slot 1 is tvOk, found by id. invalidateAll sets bit 0x2 and
 * requests a rebind, while setV only keeps the reference. executeBindings clears mDirtyFlags,
 * after which hasPendingBindings returns false.
 */
package com.evvevik.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PDialogFoodTipBindingImpl extends PDialogFoodTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tvOk is found by id for slot 1; the root is found through its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOk, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PDialogFoodTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PDialogFoodTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's lookup tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, 0x2; no code path here sets 0x1.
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
        // Accepts only BR.v, returns false for other ids, and throws ClassCastException for a
        // value that is not a FoodTipDialog.
        if (BR.v == variableId) {
            setV((com.evvevik.plan.dialog.FoodTipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.plan.dialog.FoodTipDialog V) {
        // Keeps v for getV without marking anything dirty or requesting a rebind; executeBindings
        // does not use v.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags and touches no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at creation, so the binding reports pending work until executeBindings
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
