/*
 * Concrete binding for the report dialog: setV stores the dialog, sets dirty bit 0x1 and requests
 * a rebind, and executeBindings hands that same dialog to vbClick for each of the three TextViews.
 * invalidateAll sets bit 0x2 so the first pass runs even before v is set, and mask 0x3 lets either
 * bit trigger the update.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class MReportDataDialogBindingImpl extends MReportDataDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MReportDataDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three TextViews at 1 to 3, found through their layout
        // tags since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MReportDataDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass constructor's parameter order, not slot order: slot 3
        // goes to tvCancel, slot 1 to tvReport and slot 2 to tvToMeasure.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the three TextViews are cleared once they have been mapped.
        this.tvReport.setTag(null);
        this.tvToMeasure.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.v == variableId) {
            // A non-null value that is not a ReportDataSelectDialog fails this cast with
            // ClassCastException.
            setV((com.evvevik.me.dialog.ReportDataSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.me.dialog.ReportDataSelectDialog V) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setV during this pass marks
            // the next one.
            mDirtyFlags = 0;
        }
        com.evvevik.me.dialog.ReportDataSelectDialog v = mV;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null v is passed on unchanged to all three calls.
            UiDataBindingComponentKt.vbClick(this.tvReport, v);
            UiDataBindingComponentKt.vbClick(this.tvToMeasure, v);
            UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
