/*
 * Binds the plan-progress layout's views to a HeartPlanProgressDialog. The constructor maps the
 * root and seven id'd views into an eight-slot array, hands the seven views to the parent
 * constructor, and marks the binding dirty. setV and setVariable store the dialog, set bit 0x1 and
 * request a rebind. executeBindings takes and clears the flags under the lock, and on any set bit
 * passes the recreate and cancel views with the current dialog to vbClick.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 7); slot 0 is the root. 
 */
public class HrDialogHeartPlanProgressBindingImpl extends HrDialogHeartPlanProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the bindings[n] cast below. For example, R.id.tvCancel maps
        // to slot 4, which is the fourth view argument.
        sViewsWithIds.put(R.id.btnRecreate, 1);
        sViewsWithIds.put(R.id.ivBikeIndicator, 2);
        sViewsWithIds.put(R.id.layoutProgressContainer, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
        sViewsWithIds.put(R.id.tvTips, 5);
        sViewsWithIds.put(R.id.viewProgressBg, 6);
        sViewsWithIds.put(R.id.viewProgressFill, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartPlanProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartPlanProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, so onFieldChange has nothing to handle. Slot 3
        // is cast to ConstraintLayout, so the view with that id must be one, or a
        // ClassCastException follows.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags become 0x2 and the first pass wires
        // both clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and bit 0x1, set by setV, a new dialog. Assignment
                // drops a pending 0x1, and that is harmless because 0x2 passes the same test.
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
        // Only BR.v is handled; other ids return false. A non-null value of another type throws
        // ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.dialog.HeartPlanProgressDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanProgressDialog V) {
        // The dialog is stored first, then the bit is set and a rebind requested, so the coming
        // pass reads this value, null included.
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
            // The flags are copied and cleared in one locked step. A setV landing afterwards sets
            // a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartPlanProgressDialog v = mV;
        // The cancel and recreate buttons' clicks go to the dialog.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnRecreate, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }

    /**
     * All bits start set, but the constructor's invalidateAll always replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
