/*
 * Concrete binding for m_activity_my_growth that also drives the bindings of two included layouts.
 * The constructor maps ten slots: the root, an inner LinearLayout, the two included bindings and
 * six id-mapped views. It then registers the included bindings so invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to them. A change
 * reported by a child through onFieldChange sets a bit in mDirtyFlags, and a binding pass clears
 * all bits before running each child's pending pass.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityMyGrowthBindingImpl extends MActivityMyGrowthBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total; setIncludes says the view in slot 1 contains the two included
        // layouts, whose bindings go in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"m_activity_my_growth_rank_privilege", "m_activity_my_growth_upgrade_task"},
            new int[] {2, 3},
            new int[] {R.layout.m_activity_my_growth_rank_privilege, R.layout.m_activity_my_growth_upgrade_task});
        // The six id-mapped views take slots 4 to 9, after the root, the inner layout and the two
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSwitcher, 4);
        sViewsWithIds.put(R.id.ivBg, 5);
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public MActivityMyGrowthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must match sIncludes' size and cover every index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MActivityMyGrowthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the included bindings, watched as field ids 0 and 1 in
        // onFieldChange; each argument is cast from its own slot, for example imageSwitcher from 4
        // and titleBar from 6.
        super(bindingComponent, root, 2
            , (android.widget.ImageSwitcher) bindings[4]
            , (com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeBinding) bindings[2]
            , (com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.v.base.VBTitleBar) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Makes each child binding report to this one, which is how its changes reach
        // onFieldChange.
        setContainedBinding(this.includeRankPrivilege);
        setContainedBinding(this.includeUpgradeTask);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Slot 1 is the LinearLayout holding the includes; its tag is cleared like the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind; the children are invalidated too so their own views
                // refresh in the same pass.
                mDirtyFlags = 0x8L;
        }
        includeRankPrivilege.invalidateAll();
        includeUpgradeTask.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are 0.
        if (includeRankPrivilege.hasPendingBindings()) {
            return true;
        }
        if (includeUpgradeTask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.me.MyGrowthActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.MyGrowthActivity Activity) {
        // Only stores the reference and sets no dirty bit.
        this.mV = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The children get the same owner so both follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeRankPrivilege.setLifecycleOwner(lifecycleOwner);
        includeUpgradeTask.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock, and then each child runs its own pending pass
            // outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeRankPrivilege);
        executeBindingsOn(includeUpgradeTask);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is includeRankPrivilege and 1 is includeUpgradeTask; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRankPrivilege((com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeBinding) object, fieldId);
            case 1 :
                return onChangeIncludeUpgradeTask((com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRankPrivilege(com.evvevik.me.databinding.MActivityMyGrowthRankPrivilegeBinding IncludeRankPrivilege, int fieldId) {
        // Only a whole-binding change (BR._all) is handled. It sets bit 0x1, so flags of 0 become
        // 0x1 and hasPendingBindings returns true until executeBindings resets them; a
        // single-field change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeUpgradeTask(com.evvevik.me.databinding.MActivityMyGrowthUpgradeTaskBinding IncludeUpgradeTask, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule with bit 0x2, so once both children have reported, the flags hold
                    // 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
