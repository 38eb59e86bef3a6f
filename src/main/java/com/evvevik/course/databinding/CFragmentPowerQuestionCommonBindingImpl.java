/*
 * Binds the power-question layout by finding its list by id and keeping the root LinearLayout. No
 * view reads a variable, so executeBindings only clears mDirtyFlags. setV stores the fragment in
 * the base field without raising a flag. The constructor calls invalidateAll, which raises bit 0x1
 * and requests the first pass.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

public class CFragmentPowerQuestionCommonBindingImpl extends CFragmentPowerQuestionCommonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the one the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CFragmentPowerQuestionCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root LinearLayout at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CFragmentPowerQuestionCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding marker tag once the root is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so it alone marks a pending pass.
                mDirtyFlags = 0x1L;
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
        // Only BR.v is accepted; any other id returns false, so a caller setting a variable by id
        // learns that this layout does not declare it.
        if (com.evvevik.course.BR.v == variableId) {
            setV((com.evvevik.course.powertest.PowerQuestionCommonFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This writes mV only: no dirty bit, notification or rebind follows.
     */
    public void setV(@Nullable com.evvevik.course.powertest.PowerQuestionCommonFragment v) {
        this.mV = v;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, since the base was given a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings takes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor narrows it to 0x1, which stays nonzero until the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: _all
    flag mapping end*/
}
