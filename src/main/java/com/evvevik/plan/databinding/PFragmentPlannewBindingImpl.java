/*
 * Composes the plan screen from five included layouts inside a refresh layout and keeps them in
 * step with this parent binding. The constructor receives the five child bindings from mapBindings
 * and registers each one with setContainedBinding. After that, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all five, in the order top layout, banner,
 * sport data, today plan, drink layout. mDirtyFlags uses bits 0x1 to 0x10 for local fields 0 to 4,
 * 0x20 for v and 0x40 for invalidateAll, but the pass binds no view of its own.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PFragmentPlannewBindingImpl extends PFragmentPlannewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. The include table only records which of them are filled by
        // inflating a child layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 7 is the LinearLayout in the refresh layout's scroll view, which holds the includes.
        sIncludes.setIncludes(7,
            new String[] {"p_plan_top_layout", "p_paln_banner_layout", "p_plan_sport_data_new", "p_today_plan", "p_plan_drink_layout"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.evvevik.plan.R.layout.p_plan_top_layout, com.evvevik.plan.R.layout.p_paln_banner_layout, com.evvevik.plan.R.layout.p_plan_sport_data_new, com.evvevik.plan.R.layout.p_today_plan, com.evvevik.plan.R.layout.p_plan_drink_layout});
        // Only the refresh layout, in slot 6, is looked up by id. Slots 0 and 7 are the two
        // LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mSmartReFreshlayout, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public PFragmentPlannewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: 0 is the root, 1 to 5 are the included bindings, 6 is the
        // refresh layout and 7 is the include container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PFragmentPlannewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, which gives onFieldChange the ids 0 to 4. The arguments
        // follow declaration order, so slot 2 comes first and slot 1 last.
        super(bindingComponent, root, 5
            , (com.evvevik.plan.databinding.PPalnBannerLayoutBinding) bindings[2]
            , (com.evvevik.plan.databinding.PPlanDrinkLayoutBinding) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (com.evvevik.plan.databinding.PPlanSportDataNewBinding) bindings[3]
            , (com.evvevik.plan.databinding.PTodayPlanBinding) bindings[4]
            , (com.evvevik.plan.databinding.PPlanTopLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Marks each included binding as contained in this one, before the invalidateAll call
        // below reaches them.
        setContainedBinding(this.topLayout);
        setContainedBinding(this.adBanner);
        setContainedBinding(this.sportData);
        setContainedBinding(this.todayPlan);
        setContainedBinding(this.drinkLayout);
        setRootTag(root);
        // Sets the flags to 0x40 and invalidates the five children, replacing the all-ones initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so a full refresh rebinds every section and not only
        // this parent.
        topLayout.invalidateAll();
        adBanner.invalidateAll();
        sportData.invalidateAll();
        todayPlan.invalidateAll();
        drinkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each child in turn, and returns true at the first child
        // with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (adBanner.hasPendingBindings()) {
            return true;
        }
        if (sportData.hasPendingBindings()) {
            return true;
        }
        if (todayPlan.hasPendingBindings()) {
            return true;
        }
        if (drinkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the v id is handled; any other id returns false, and a value of the wrong type
        // throws ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.plan.PlanNewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.plan.PlanNewFragment v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child, so the children use the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
        adBanner.setLifecycleOwner(lifecycleOwner);
        sportData.setLifecycleOwner(lifecycleOwner);
        todayPlan.setLifecycleOwner(lifecycleOwner);
        drinkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id from 0 to 4 sets one bit, 1 << id, but only when fieldId equals BR._all,
        // and then reports true. Any other fieldId or local id reports false. Example: id 3 with
        // BR._all sets 0x8 and returns true, while id 5 returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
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
        // Each child runs its own pending bindings, in the same order the other forwarding methods
        // use.
        executeBindingsOn(topLayout);
        executeBindingsOn(adBanner);
        executeBindingsOn(sportData);
        executeBindingsOn(todayPlan);
        executeBindingsOn(drinkLayout);
    }
    /**
     * Overwritten by the constructor's invalidateAll before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
