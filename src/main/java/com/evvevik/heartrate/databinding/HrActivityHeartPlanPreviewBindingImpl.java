/*
 * Provides the concrete binding for the plan preview layout. The public constructor lets
 * mapBindings walk the root and fill a 15-slot array, and the private constructor casts those
 * slots into the inherited fields. The slots come from sViewsWithIds for views with ids and from
 * tags for the rest. A long of dirty bits records pending work: setV sets 0x1 and invalidateAll
 * replaces the flags with 0x2. executeBindings takes and clears the bits under the lock, then
 * passes the confirm, regenerate and back views to vbClick with the bound activity.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartPlanPreviewActivity;

public class HrActivityHeartPlanPreviewBindingImpl extends HrActivityHeartPlanPreviewBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array; slots 0 to 4 are absent because those
        // views are the ones whose tags the constructor clears: root, back icon, a LinearLayout,
        // regenerate and confirm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutWeekGoalSection, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.collapsing_toobar, 7);
        sViewsWithIds.put(R.id.ivHeroHeader, 8);
        sViewsWithIds.put(R.id.ivBarImageCover, 9);
        sViewsWithIds.put(R.id.rvWeekTabs, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.layoutPlanScroll, 13);
        sViewsWithIds.put(R.id.rvSchedule, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    /**
     * A LinearLayout without an id, read from slot 2; the constructor only clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout boundView2;

    public HrActivityHeartPlanPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the slot count, covering indices 0 to 14, and 14 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartPlanPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor: btnConfirmPlan comes from slot 4 and
        // btnRegenerate from slot 3, so swapping them would wire the wrong buttons.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings matched, now that the views are held in fields.
        this.btnConfirmPlan.setTag(null);
        this.btnRegenerate.setTag(null);
        this.ivBack.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (android.widget.LinearLayout) bindings[2];
        this.boundView2.setTag(null);
        // Stores this binding on the root so a later lookup of the root's binding returns this
        // object.
        setRootTag(root);
        // Ensures the first pass wires all three clicks even if setV is never called, in which
        // case the activity passed is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value with
                // just the invalidate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @UiThread
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((HeartPlanPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HeartPlanPreviewActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change before the rebind is requested; a second setV before the
        // rebind runs only ORs in the same bit.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setV racing with this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        HeartPlanPreviewActivity v = mV;

        // The mask covers both bits: after only setV the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the three views are rebound; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnConfirmPlan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnRegenerate, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
