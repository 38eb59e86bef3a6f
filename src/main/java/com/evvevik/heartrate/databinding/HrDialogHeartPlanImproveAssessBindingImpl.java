/*
 * Concrete binding for the improve-assess dialog layout. It locates its five views once at
 * construction and then keeps a two-bit dirty mask that decides when executeBindings must run
 * again. setV and invalidateAll each set a bit and request a rebind. executeBindings takes and
 * clears the mask under the instance lock and, while either bit was set, passes tvCancel and
 * tvConfirm, each with the current dialog, to vbClick. Title and content are located by id but
 * receive no values here.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrDialogHeartPlanImproveAssessBindingImpl extends HrDialogHeartPlanImproveAssessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: tvTitle goes to slot 3 and tvContent to
        // slot 4, while slots 0 to 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartPlanImproveAssessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array: root at slot 0, cancel at 1, confirm at 2, title
        // at 3 and content at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartPlanImproveAssessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot order, so content is read
        // from slot 4 and title from slot 3. The leading 0 means no observable fields are tracked,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass wires both buttons even if setV is never
        // called, passing a null dialog in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which also replaces the all-ones initial value of
                // mDirtyFlags, since field initializers run before this constructor body. Only bit
                // 0x2 is left set.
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
            setV((com.evvevik.heartrate.dialog.HeartPlanImproveAssessDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanImproveAssessDialog V) {
        this.mV = V;
        synchronized(this) {
            // Trace: after construction the mask is 0x2, setV turns it into 0x3, and the next
            // executeBindings sees 0x3 & 0x3 != 0 and rebinds.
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
            // Reading and clearing inside one lock means a setV that arrives during binding sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartPlanImproveAssessDialog v = mV;
        // Both bits fall inside 0x3, so a setV call and a full invalidation lead to the same work.
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
