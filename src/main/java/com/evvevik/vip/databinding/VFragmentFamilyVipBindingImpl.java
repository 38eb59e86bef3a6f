/*
 * Implements the family VIP binding by mapping the inflated tree into a 14-slot array and handing
 * those slots to the parent's final fields. Two of the slots hold included pay-button layouts,
 * which are registered as child bindings. The layout has no expressions of its own, so a rebind
 * only clears mDirtyFlags and forwards to the two children. setV stores the fragment without
 * setting a dirty bit or requesting a rebind. Bit 0x1 tracks payIncludeOne, 0x2 tracks payInclude,
 * and invalidateAll sets 0x8.
 */
package com.evvevik.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

public class VFragmentFamilyVipBindingImpl extends VFragmentFamilyVipBinding {

    /**
     * Slot 1, the LinearLayout kept as mboundView1, holds the include at slot 3 (payIncludeOne),
     * and slot 2 (payIncludeTwo) holds the include at slot 4 (payInclude); both includes use
     * v_family_vip_pay_btn.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"v_family_vip_pay_btn"},
            new int[] {3},
            new int[] {com.evvevik.vip.R.layout.v_family_vip_pay_btn});
        sIncludes.setIncludes(2, 
            new String[] {"v_family_vip_pay_btn"},
            new int[] {4},
            new int[] {com.evvevik.vip.R.layout.v_family_vip_pay_btn});
        // Views located by id take slots 5 to 13; slots 0 to 4 (the root, the two containers and
        // the two includes) are filled from the include table and from tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl, 5);
        sViewsWithIds.put(R.id.nsv, 6);
        sViewsWithIds.put(R.id.xBanner, 7);
        sViewsWithIds.put(R.id.ivBg, 8);
        sViewsWithIds.put(R.id.tvTip, 9);
        sViewsWithIds.put(R.id.rvVip, 10);
        sViewsWithIds.put(R.id.ivVipShow, 11);
        sViewsWithIds.put(R.id.tvVipDesc, 12);
        sViewsWithIds.put(R.id.ivBenefit, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public VFragmentFamilyVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled array; the private constructor
        // then consumes it, which lets every field stay final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VFragmentFamilyVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array positions must match the parameter order of the parent constructor, for example
        // bindings[13] becomes ivBenefit and bindings[4] becomes payInclude; the 2 matches the two
        // onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.evvevik.vip.databinding.VFamilyVipPayBtnBinding) bindings[4]
            , (com.evvevik.vip.databinding.VFamilyVipPayBtnBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.stx.xhb.androidx.XBanner) bindings[7]
            );
        // Clearing these tags removes the markers mapBindings used to find the views, so they are
        // not matched again.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties each included binding to this one as its container, so the child is treated as part
        // of this binding's tree.
        setContainedBinding(this.payInclude);
        setContainedBinding(this.payIncludeOne);
        this.payIncludeTwo.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending child bits instead of adding 0x8 to them,
                // which still leaves the flags non-zero.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too; otherwise their own views would not be rebound on the
        // next pass.
        payIncludeOne.invalidateAll();
        payInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either child has any; the children are checked
        // outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (payIncludeOne.hasPendingBindings()) {
            return true;
        }
        if (payInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.v is accepted; any other id returns false so the caller knows this
        // binding does not hold that variable.
        if (BR.v == variableId) {
            setV((com.evvevik.vip.FamilyVipFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.vip.FamilyVipFragment V) {
        // Stores the fragment only: no dirty bit, notifyPropertyChanged or requestRebind, so
        // nothing is rebound as a result of this call.
        this.mV = V;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so both included bindings follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        payIncludeOne.setLifecycleOwner(lifecycleOwner);
        payInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 maps to payIncludeOne (bit 0x1) and 1 maps to payInclude (bit 0x2); any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePayIncludeOne((com.evvevik.vip.databinding.VFamilyVipPayBtnBinding) object, fieldId);
            case 1 :
                return onChangePayInclude((com.evvevik.vip.databinding.VFamilyVipPayBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayIncludeOne(com.evvevik.vip.databinding.VFamilyVipPayBtnBinding PayIncludeOne, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty and returns true; any
        // other field id of the child is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayInclude(com.evvevik.vip.databinding.VFamilyVipPayBtnBinding PayInclude, int fieldId) {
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
            // The flags are cleared without being read because this layout has no expressions; the
            // pass then runs payIncludeOne's pending bindings before payInclude's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(payIncludeOne);
        executeBindingsOn(payInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payIncludeOne
        flag 1 (0x2L): payInclude
    flag mapping end*/
}
