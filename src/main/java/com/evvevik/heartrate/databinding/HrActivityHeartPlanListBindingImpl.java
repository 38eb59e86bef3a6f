/*
 * Binds the plan list layout. Its sixteen view slots come partly from binding tags and partly from
 * the id table, and each pass calls vbClick with the current v for five views: btnConfirmPlan,
 * btnRegenerate, ivBack, ivStackIcon and layoutWeekReport. The constructor maps the tree, clears
 * the tags it used, attaches itself to the root and invalidates, so one pass runs before any setV.
 * setV adds bit 0x1 and requests a rebind. executeBindings swaps the mask to zero under lock
 * before doing the work.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrActivityHeartPlanListBindingImpl extends HrActivityHeartPlanListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id lookups fill slots 6 to 15. Slots 0 to 5 come from binding tags: the root, ivBack,
        // layoutWeekReport, ivStackIcon, btnRegenerate and btnConfirmPlan.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPendingTopBanner, 6);
        sViewsWithIds.put(R.id.viewTopGradient, 7);
        sViewsWithIds.put(R.id.layoutTitle, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.ivWeekReportIcon, 10);
        sViewsWithIds.put(R.id.viewWeekReportDot, 11);
        sViewsWithIds.put(R.id.viewContentSheet, 12);
        sViewsWithIds.put(R.id.rvWeekTabs, 13);
        sViewsWithIds.put(R.id.rvSchedule, 14);
        sViewsWithIds.put(R.id.viewBottomMask, 15);
    }

    public HrActivityHeartPlanListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15, matching the six tagged views plus the ten
        // id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartPlanListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed as layoutRoot from slot 0, so this binding keeps no separate
        // mboundView0 field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            );
        // Clears the tags on exactly the six tagged views, including the root through layoutRoot.
        this.btnConfirmPlan.setTag(null);
        this.btnRegenerate.setTag(null);
        this.ivBack.setTag(null);
        this.ivStackIcon.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutWeekReport.setTag(null);
        // Stores the binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2, which by itself passes the 0x3
                // check in executeBindings.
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
        // Only BR.v is accepted. Other ids return false and change nothing, and an object of
        // another type fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartPlanListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartPlanListActivity V) {
        this.mV = V;
        synchronized(this) {
            // ORing preserves a pending invalidate bit, for example 0x2 | 0x1 = 0x3, and one pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask in one locked step makes hasPendingBindings false
            // immediately. A concurrent setV sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartPlanListActivity v = mV;
        // True after construction (0x2) or any setV (0x1). All five calls receive the same v,
        // which is null if setV was never called or was called with null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnConfirmPlan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnRegenerate, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivStackIcon, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutWeekReport, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
