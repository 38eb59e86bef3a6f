/*
 * Concrete binding for the train-model dialog. The constructor maps the views, clears their tags
 * and requests a full rebind. setV marks the dialog changed, and executeBindings then passes the
 * current dialog to vbClick for each of five views. Shared state is the two-bit mDirtyFlags word,
 * which the setters write and executeBindings reads and clears while holding the lock on this.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainModelDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDialogTrainModelBindingImpl extends DDialogTrainModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views have ids but no binding expressions, so they are found by id, while
        // slots 0 to 5 come from the views' tags.
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.clParent, 7);
        sViewsWithIds.put(R.id.labelFree, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DDialogTrainModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 5 are the clickable views and 6 to 8 are the id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DDialogTrainModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (NoPaddingTextView) bindings[2]
            , (NoPaddingTextView) bindings[3]
            , (TextView) bindings[5]
            , (NoPaddingTextView) bindings[4]
            , (TextView) bindings[6]
            );
        // Only views that were located by tag have the tag cleared; the id-only ones keep theirs.
        this.ivReturn.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFree.setTag(null);
        this.tvNum.setTag(null);
        this.tvStart.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The start value is all ones; this assignment narrows it to the full-rebind bit
                // before the first pass.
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
        // An unknown id returns false and leaves the binding unchanged.
        if (BR.v == variableId) {
            setV((TrainModelDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable TrainModelDialog v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.v are told of the new value before binding is scheduled.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields and no change of one can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes read-and-clear a single step, so bits set by a concurrent setV wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainModelDialog v = mV;
        // Either bit triggers the wiring: 0x2 after construction or invalidateAll, and 0x1 after
        // setV. Each pass passes the current v to vbClick, so a null set with setV(null) reaches
        // all five calls.
        if ((dirtyFlags & 0x3L) != 0) {

                UiDataBindingComponentKt.vbClick(this.ivReturn, v);
                UiDataBindingComponentKt.vbClick(this.tvFree, v);
                UiDataBindingComponentKt.vbClick(this.tvNum, v);
                UiDataBindingComponentKt.vbClick(this.tvStart, v);
                UiDataBindingComponentKt.vbClick(this.tvTime, v);
        }
    }
    // bit 0: v changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
