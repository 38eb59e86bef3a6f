/*
 * Concrete binding for the "more" dialog. It resolves thirteen views into fixed slots at
 * construction and tracks a two-bit dirty mask: 0x1 when setV runs and 0x2 for a full
 * invalidation. Whenever either bit is pending, executeBindings passes ten of the views, the three
 * groups' containers, labels and arrows plus the cancel label, to vbClick together with the
 * current dialog. The header layout and the title are only exposed as fields and never bound. The
 * mask is read and written under the instance lock, so setV may run on any thread while binding
 * runs elsewhere.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrDialogHeartPlanMoreBindingImpl extends HrDialogHeartPlanMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the header (slot 11) and the title (slot 12) are mapped by id here; slots 1 to 10
        // are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutHeader, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartPlanMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 root, 1 cancel, 2 to 4 the adjust-training-days container, label and arrow,
        // 5 to 7 the history group, 8 to 10 the regenerate group, 11 header, 12 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartPlanMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which groups by view type, so the slot
        // indices jump, for example 4, 7 and 10 for the three arrows. A wrong index here would
        // cast a view to the wrong type or wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are reset for every view handed to vbClick below and for the root. The header and
        // title keep theirs because this constructor never changes them.
        this.ivAdjustTrainingDaysArrow.setTag(null);
        this.ivHistoryArrow.setTag(null);
        this.ivRegenerateArrow.setTag(null);
        this.layoutAdjustTrainingDays.setTag(null);
        this.layoutHistory.setTag(null);
        this.layoutRegenerate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdjustTrainingDays.setTag(null);
        this.tvCancel.setTag(null);
        this.tvHistory.setTag(null);
        this.tvRegenerate.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it schedules reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2 alone, so hasPendingBindings returns
                // true until the first pass completes.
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
            setV((com.evvevik.heartrate.dialog.HeartPlanMoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartPlanMoreDialog V) {
        this.mV = V;
        synchronized(this) {
            // OR-ing keeps an earlier 0x2 from invalidateAll: mask 0x2 becomes 0x3, and one pass
            // then serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change to one can never require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing the field under one lock lets a concurrent setV set a new
            // bit that a later pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartPlanMoreDialog v = mV;
        // Any nonzero mask selects this branch. With mV null each of the ten views is passed a
        // null dialog.
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivAdjustTrainingDaysArrow, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHistoryArrow, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivRegenerateArrow, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutAdjustTrainingDays, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutHistory, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutRegenerate, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAdjustTrainingDays, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvHistory, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRegenerate, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
