/*
 * Creates the sport data binding from an inflated root. mapBindings walks the tree once and fills
 * an eighteen-slot array, with the root ConstraintLayout at slot 0 and the seventeen id-mapped
 * views at slots 1 to 17. The private constructor casts those slots into the parent's fields,
 * clears the root tag, stores the binding on root and calls invalidateAll. The layout declares no
 * variables and observes no fields, so setVariable and onFieldChange return false, and
 * executeBindings only resets mDirtyFlags under the lock.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PPlanSportDataBindingImpl extends PPlanSportDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 17 in the same order as the parent's constructor parameters;
        // inserting a view means renumbering the later slots and the count passed to mapBindings.
        sViewsWithIds.put(R.id.ivLock, 1);
        sViewsWithIds.put(R.id.ivStatus, 2);
        sViewsWithIds.put(R.id.progressCalories, 3);
        sViewsWithIds.put(R.id.progressTime, 4);
        sViewsWithIds.put(R.id.rlEat, 5);
        sViewsWithIds.put(R.id.rlEat1, 6);
        sViewsWithIds.put(R.id.rlLeftEat, 7);
        sViewsWithIds.put(R.id.tvCalories, 8);
        sViewsWithIds.put(R.id.tvCaloriesTarget, 9);
        sViewsWithIds.put(R.id.tvEatKcal, 10);
        sViewsWithIds.put(R.id.tvKcal, 11);
        sViewsWithIds.put(R.id.tvLeftEat, 12);
        sViewsWithIds.put(R.id.tvLeftKcal, 13);
        sViewsWithIds.put(R.id.tvSportsTime, 14);
        sViewsWithIds.put(R.id.tvSportsTimeTarget, 15);
        sViewsWithIds.put(R.id.tvUnit, 16);
        sViewsWithIds.put(R.id.tvUnit1, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PPlanSportDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Must be one more than the highest slot above: 17 + 1 = 18, because slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PPlanSportDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count registers no observable fields, so onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.evvevik.home.views.CircularProgressView) bindings[3]
            , (com.evvevik.home.views.CircularProgressView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending; hasPendingBindings returns true until the scheduled
        // executeBindings clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write
            // mDirtyFlags, so the long value is never seen half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so the binding is pending from creation; invalidateAll then narrows
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
