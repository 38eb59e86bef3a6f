/*
 * Concrete binding for o_activity_other_sports_add. mapBindings finds the LinearLayout root, the
 * refresh layout and the list, and the constructor passes the last two up to the parent class.
 * mDirtyFlags tracks pending work under a lock on this object. No expression in the layout reads a
 * variable, so setV only stores the activity and executeBindings only resets the flags.
 */
package com.evvevik.other.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.other.BR;
import com.evvevik.other.OtherSportsAddActivity;
import com.evvevik.other.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OActivityOtherSportsAddBindingImpl extends OActivityOtherSportsAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, slot 1 refreshLayout and slot 2 recyclerView.
        // The 3 passed to mapBindings is that slot count.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public OActivityOtherSportsAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OActivityOtherSportsAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order is recyclerView then refreshLayout, so slot 2 comes before
        // slot 1. Local field count 0 leaves onFieldChange nothing to report.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root after binding, and setRootTag then ties this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial word with a single bit. hasPendingBindings reports
                // true until executeBindings zeroes it.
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
        // Only BR.v (23) is accepted, and any other id returns false. A value that is not an
        // OtherSportsAddActivity fails the cast.
        if (BR.v == variableId) {
            setV((OtherSportsAddActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable OtherSportsAddActivity V) {
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
