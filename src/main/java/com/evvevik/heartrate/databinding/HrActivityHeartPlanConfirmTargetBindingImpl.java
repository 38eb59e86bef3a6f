/*
 * Binds the confirm-target layout. It maps the view tree into slots, records pending work in a bit
 * mask, and on each pass calls vbClick for btnNext and ivBack with the current v. The constructor
 * maps the views, clears their tags and invalidates everything, so a first pass always runs. setV
 * marks bit 0x1 and requests another pass. executeBindings reads and clears the mask under the
 * object's lock, so a change made during a pass lands in a fresh mask and triggers a later pass.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrActivityHeartPlanConfirmTargetBindingImpl extends HrActivityHeartPlanConfirmTargetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views found by id, not by binding tag, to their slot in the bindings array. Slots 0
        // to 2 come from tags instead: the root, ivBack and btnNext.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 3);
        sViewsWithIds.put(R.id.layoutBack, 4);
        sViewsWithIds.put(R.id.ivRobot, 5);
        sViewsWithIds.put(R.id.tvHeadline, 6);
        sViewsWithIds.put(R.id.layoutGoals, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrActivityHeartPlanConfirmTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7: 0 is the root ConstraintLayout, 1 is ivBack, 2 is
        // btnNext, and 3 to 7 are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartPlanConfirmTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding markers that mapBindings used to find the tagged views. Only btnNext,
        // ivBack and the root carry such tags here.
        this.btnNext.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Ensures a first executeBindings even if setV is never called; that pass then hands a
        // null v to vbClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the mask rather than ORing into it, replacing the all-ones start value
                // with 0x2. That bit alone passes the 0x3 test in executeBindings.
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
        // Any other id returns false and leaves the binding unchanged. A matching id with an
        // object of another type fails the cast with ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity V) {
        this.mV = V;
        synchronized(this) {
            // ORing keeps any pending invalidate bit, for example 0x2 | 0x1 = 0x3, so a single
            // pass covers both changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change is ever handled, and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the mask together makes hasPendingBindings false at once. A setV
            // that runs during this pass sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity v = mV;
        // Either bit starts the work. After construction the mask is 0x2, and after setV it holds
        // at least 0x1. Both paths pass the same v, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnNext, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
