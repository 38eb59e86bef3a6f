/*
 * Concrete binding for d_dialog_alter that wires the confirm and cancel views to the AlterDialog
 * variable. A dirty mask records pending work: 0x1 when setV supplies a new v, 0x2 for a full
 * refresh from invalidateAll. Each change calls requestRebind. executeBindings takes and clears
 * the mask under the lock, then reattaches both click handlers if either bit is set. The text
 * field, title and unit views are exposed but never bound.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDialogAlterBindingImpl extends DDialogAlterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvTitle, etAlter and tvUnit are found by id into slots 3 to 5. Slots 1 and 2 are the
        // tagged cancel and confirm views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.etAlter, 4);
        sViewsWithIds.put(R.id.tvUnit, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public DDialogAlterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 and 2 the tagged views, and 3 to 5 the id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DDialogAlterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: slot 4 becomes etAlter, slot 2 tvAffirm, slot
        // 1 tvCancel, slot 3 tvTitle and slot 5 tvUnit.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.evvevik.common.view.FontTextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAffirm.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so click handlers are attached even before any v is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Discards earlier bits, including the all-ones initial value, leaving only the
                // full-refresh bit.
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
            // Returns false for any other id. A value that is not an AlterDialog fails at this
            // cast.
            setV((com.evvevik.device.dialog.AlterDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.dialog.AlterDialog V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps a pending full refresh: 0x2 then setV yields 0x3, and one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing inside the lock lets a concurrent setV start a new pass instead
            // of being swallowed by this one.
            mDirtyFlags = 0;
        }
        com.evvevik.device.dialog.AlterDialog v = mV;

        // The mask 0x3 covers a new v or a full refresh. With the constructor's mask of 0x2, this
        // runs on the first pass with whatever v holds, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
                    UiDataBindingComponentKt.vbClick(this.tvAffirm, v);
                    UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
