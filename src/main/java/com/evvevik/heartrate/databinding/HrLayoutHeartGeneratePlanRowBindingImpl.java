/*
 * Concrete binding for a plan row: it maps the root LinearLayout and tvRowValue, holds rowTitle
 * and rowValue, and writes the value into tvRowValue. Each setter stores the field, ORs its own
 * bit into mDirtyFlags under the lock (0x1 for title, 0x2 for value), notifies listeners and
 * requests a rebind. executeBindings takes a snapshot of the flags and resets them to zero. It
 * then sets the text only when bit 0x2 was in the snapshot.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 1); slot 0 is the root. 
 */
public class HrLayoutHeartGeneratePlanRowBindingImpl extends HrLayoutHeartGeneratePlanRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 matches the bindings[1] cast to TextView in the constructor.
        sViewsWithIds.put(R.id.tvRowValue, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HrLayoutHeartGeneratePlanRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HrLayoutHeartGeneratePlanRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is also rowValue's bit, so a full invalidation makes executeBindings rewrite
                // tvRowValue from mRowValue.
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
        // Title is checked before value, and an id that matches neither returns false.
        if (BR.rowTitle == variableId) {
            setRowTitle((String) variable);
        }
        else if (BR.rowValue == variableId) {
            setRowValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRowTitle(@Nullable String RowTitle) {
        this.mRowTitle = RowTitle;
        synchronized(this) {
            // Bit 0x1 stands for rowTitle. Bits from several setters add up until the next bind
            // pass clears them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rowTitle);
        super.requestRebind();
    }

    public void setRowValue(@Nullable String RowValue) {
        this.mRowValue = RowValue;
        synchronized(this) {
            // Example: setRowValue("30") makes the flags 0x2, or 0x3 if a title change is also
            // pending. Either value passes the 0x2 test in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rowValue);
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
            // The snapshot and the reset happen together under the lock. A setter that runs after
            // this point sets its bit again and gets its own pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so the newest mRowValue is used even if it changed
        // after the snapshot.
        java.lang.String rowValue = mRowValue;
        // The row's chosen value.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after setRowValue("30") the next pass calls setText("30"), and a null value
            // is passed to setText as null.
            this.tvRowValue.setText(rowValue);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
