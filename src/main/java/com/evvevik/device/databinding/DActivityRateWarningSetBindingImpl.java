/*
 * Concrete binding for the warning settings screen. It maps eight view slots, stores them in the
 * base fields and tracks pending work in a two-bit mask. setV and invalidateAll set bits and
 * request a rebind. executeBindings then clears the mask under a lock and makes the
 * RateWarningSetActivity the click target of rlWarningDetail. No observable fields are tracked, so
 * onFieldChange always returns false.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

@SuppressWarnings("unchecked")
public class DActivityRateWarningSetBindingImpl extends DActivityRateWarningSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so no include table is needed.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_warning_switch, 2);
        sViewsWithIds.put(R.id.cb_rate_warning, 3);
        sViewsWithIds.put(R.id.tv_switch_desc, 4);
        sViewsWithIds.put(R.id.iv_rate_more, 5);
        sViewsWithIds.put(R.id.tv_rate_detail_unit, 6);
        sViewsWithIds.put(R.id.tv_rate_detail, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityRateWarningSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 is rlWarningDetail (absent from the id
        // map), and 2 to 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DActivityRateWarningSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing here is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag on rlWarningDetail, the one non-root view that carries a binding.
        this.rlWarningDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is not in the setV bit, but executeBindings tests 0x3, so invalidateAll
                // still reruns the click binding.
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
        // Only BR.v is handled; any other id returns false and leaves the binding untouched.
        if (BR.v == variableId) {
            setV((com.evvevik.device.ratewarning.RateWarningSetActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.ratewarning.RateWarningSetActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 marks V as changed so that the next pass rebinds the click target.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears under the same lock that setV uses, so a concurrent update is
            // carried to the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.device.ratewarning.RateWarningSetActivity V = mV;
        // For example, setV(null) leaves 0x1 set, so this block runs and passes null to vbClick.
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.rlWarningDetail, V);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): V
        flag 1 (0x2L): null
    flag mapping end*/
}
