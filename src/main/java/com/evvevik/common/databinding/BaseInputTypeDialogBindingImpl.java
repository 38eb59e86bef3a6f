/*
 * Concrete binding for base_input_type_dialog that fills six view slots and keeps an
 * InputTypeDialog in mV. On each rebind it passes that dialog to vbClick for tvCancel and
 * tvConfirm. setV and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the mask under the instance lock, then reapplies both handlers when either bit
 * was set. etAlter, tvTitle and tvUnit are found by id and get nothing from the dialog here.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.BR;
import com.evvevik.common.dialog.InputTypeDialog;
import com.v.base.utils.UiDataBindingComponentKt;

/**
 * Views with ids are found by id; the clickable views carry tags and get v as their click handler.
 */
public class BaseInputTypeDialogBindingImpl extends BaseInputTypeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etAlter, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        // Slots 3 to 5 come from ids, slots 1 and 2 from tags, and slot 0 is the root, so six
        // slots are mapped.
        sViewsWithIds.put(R.id.tvUnit, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BaseInputTypeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseInputTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor: bindings[3] becomes etAlter, [1] tvCancel, [2]
        // tvConfirm, [4] tvTitle and [5] tvUnit.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags of the two tag-mapped views once their slots are filled.
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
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
            setV((InputTypeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable InputTypeDialog V) {
        this.mV = V;
        synchronized(this) {
            // Example: right after construction the mask is 0x2; setV makes it 0x2 | 0x1 = 0x3,
            // and one pass then handles both bits.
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
        InputTypeDialog v = mV;

        // Both bits lead to the same two calls, so a null v is also handed to vbClick when the
        // dialog has been set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
