/*
 * Implements the today-goal binding: it finds the views through a 10-slot array, keeps the
 * fragment variable v, and on each rebind attaches that fragment as the click handler of ivHelp
 * and tvData. setV sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears both bits
 * under the lock and rebinds the clicks if either one was set.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentTodayGoalBindingImpl extends HFragmentTodayGoalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Views found by id take slots 3 to 9; slots 0 to 2 are the root, ivHelp and tvData, which
        // are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressCalories, 3);
        sViewsWithIds.put(R.id.tvCalories, 4);
        sViewsWithIds.put(R.id.progressTime, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.ivLine, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HFragmentTodayGoalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HFragmentTodayGoalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (com.evvevik.home.views.CircularProgressView) bindings[3]
                , (com.evvevik.home.views.CircularProgressView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with the single bit 0x2 before the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BR.v is the only variable this layout knows; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.home.HomeTodayGoalFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.home.HomeTodayGoalFragment V) {
        this.mV = V;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.home.HomeTodayGoalFragment v = mV;

        // Mask 0x3 covers the v bit 0x1 and the invalidate bit 0x2. For example, after only setV,
        // 0x1 & 0x3 is 1, so both click handlers are rebound; a null v is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {


            com.evvevik.home.HomeTodayGoalFragment vVbClick = v;
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHelp, vVbClick);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvData, vVbClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
