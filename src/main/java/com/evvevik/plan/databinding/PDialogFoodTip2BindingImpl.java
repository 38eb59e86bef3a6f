/*
 * Ties the food tip layout's views to a FoodTipDialog variable v, but no expression reads v, so
 * binding passes change no view. mapBindings fills two slots: the root ConstraintLayout, kept
 * locally, and tvOk, found by id. setV only stores v, while invalidateAll sets bit 0x2 and
 * requests a rebind. executeBindings then clears mDirtyFlags, which makes hasPendingBindings turn
 * false.
 */
package com.evvevik.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PDialogFoodTip2BindingImpl extends PDialogFoodTip2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tvOk fills slot 1, and the root in slot 0 is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOk, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PDialogFoodTip2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PDialogFoodTip2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once it is mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; bit 0x1 would stand for v, and setV never sets
                // it.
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
        // BR.v is the only id accepted. Other ids return false, and a value of the wrong type
        // fails at the cast.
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
        // Stores v for getV; it sets no dirty bit and requests no rebind, and executeBindings
        // reads nothing from v.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because no view depends on v.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at start, so hasPendingBindings stays true until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
