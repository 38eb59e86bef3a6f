/*
 * Concrete binding for p_today_plan that brings in two included sub-layouts and has no variables
 * of its own. The constructor maps the inflated tree into a seven-slot array, registers both
 * included bindings as contained children, then calls invalidateAll. Dirty bit 0x1 records a
 * change reported by the status child, 0x2 one from the diet child, and 0x4 a full invalidate.
 * executeBindings only clears these bits and forwards execution to the two children, so every
 * visible update happens inside the included layouts. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both children.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;

public class PTodayPlanBindingImpl extends PTodayPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds two include tags whose bindings land in slots 2 and 3 of the
        // mapped array, with their layout ids given in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"p_ai_plan_status_layout", "p_adapter_diet"},
            new int[] {2, 3},
            new int[] {com.evvevik.plan.R.layout.p_ai_plan_status_layout,
                com.evvevik.plan.R.layout.p_adapter_diet});
        // Views that have ids but no expressions; each id maps to the array slot the constructor
        // reads, for example planEmpty to slot 1 and todayPlanRv to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evvevik.plan.R.id.planEmpty, 1);
        sViewsWithIds.put(com.evvevik.plan.R.id.v_line, 4);
        sViewsWithIds.put(com.evvevik.plan.R.id.pTodayPlanTitle, 5);
        sViewsWithIds.put(com.evvevik.plan.R.id.todayPlanRv, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PTodayPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must cover slots 0 through 6 read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PTodayPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 2 reserves one observer slot per included binding, matching localFieldId 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.evvevik.plan.databinding.PAiPlanStatusLayoutBinding) bindings[2]
            , (com.evvevik.plan.databinding.PAdapterDietBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Registers each child so its change notifications come back through onFieldChange and it
        // is rebound along with this binding.
        setContainedBinding(this.aiLayoutStatus);
        setContainedBinding(this.dietLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned; it replaces the all-ones initial flag value with 0x4
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full refresh of this binding also refreshes both
        // included layouts.
        aiLayoutStatus.invalidateAll();
        dietLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while either child still has work, even when this binding's own flags are
        // zero.
        if (aiLayoutStatus.hasPendingBindings()) {
            return true;
        }
        if (dietLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so any lifecycle-aware expressions inside the included
        // layouts follow the same lifecycle as this binding.
        aiLayoutStatus.setLifecycleOwner(lifecycleOwner);
        dietLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAiLayoutStatus((com.evvevik.plan.databinding.PAiPlanStatusLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDietLayout((com.evvevik.plan.databinding.PAdapterDietBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAiLayoutStatus(com.evvevik.plan.databinding.PAiPlanStatusLayoutBinding AiLayoutStatus, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0x1; any other property id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDietLayout(com.evvevik.plan.databinding.PAdapterDietBinding DietLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the children run, so a change reported while they rebind sets
            // a fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(aiLayoutStatus);
        executeBindingsOn(dietLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aiLayoutStatus
        flag 1 (0x2L): dietLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
