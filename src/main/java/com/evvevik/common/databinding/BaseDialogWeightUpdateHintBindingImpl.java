/*
 * Binds the weight-update hint dialog layout to a WeightUpdateHintDialog object kept in mV. The
 * constructor collects the layout's views with mapBindings, passes six text views to the parent
 * class, and calls invalidateAll so that a first binding pass runs. setV and invalidateAll set
 * bits in mDirtyFlags while holding the binding's lock, then request a rebind. executeBindings
 * takes and clears those bits, then hands tvCancel, tvReport and tvUpdate, each with the current
 * dialog object, to vbClick.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDialogWeightUpdateHintBindingImpl extends BaseDialogWeightUpdateHintBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 4 to 6 come from this table, and
        // slots 0 to 3 hold the root and the three views that executeBindings uses.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvHint, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BaseDialogWeightUpdateHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, indices 0 to 6, and the private constructor reads them in that
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BaseDialogWeightUpdateHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags of the root and of the three views that executeBindings wires once they
        // have been captured. The id-mapped views tvTitle, tvHint and tvContent are left as they
        // are.
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvReport.setTag(null);
        this.tvUpdate.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first pass gets past the 0x3 check even if setV has not
        // been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is replaced. 0x2 on its
                // own still passes the 0x3 mask, so the click targets are still rebound.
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
        // Only BR.v is accepted and any other id returns false. An object that is not a
        // WeightUpdateHintDialog, passed under this id, makes the cast throw ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.WeightUpdateHintDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.common.dialog.WeightUpdateHintDialog V) {
        this.mV = V;
        synchronized(this) {
            // Sets flag 0 so the next pass rebinds. For example, flags 0x0 become 0x1, and 0x1 &
            // 0x3 is non-zero.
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
            // Reads and clears the flags under the lock. A setV that arrives during this pass then
            // sets a new bit and causes another pass, and its bit is not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.common.dialog.WeightUpdateHintDialog v = mV;
        // Either flag triggers the rebinding. v is null if setV was never called, and it is passed
        // on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvReport, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUpdate, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
