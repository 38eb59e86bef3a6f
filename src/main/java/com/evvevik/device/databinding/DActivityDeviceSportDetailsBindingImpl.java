/*
 * Implements the sport-details binding by mapping the layout's views and keeping pending work as
 * bits in mDirtyFlags. On each pass it hands tvStart and tvUnBind, each with the current activity,
 * to vbClick. Bit 0x1 marks a new v from setV and bit 0x2 a full refresh from invalidateAll; each
 * sets its bit and calls requestRebind. The constructor clears view tags and sets the root tag
 * before invalidateAll, so the first pass runs on a fully wired binding.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityDeviceSportDetailsBindingImpl extends DActivityDeviceSportDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // viewPager and tabLayout, which no binding pass touches, are placed by id at slots 3 and
        // 4. The root fills slot 0 and tvStart and tvUnBind fill slots 1 and 2, so mapBindings is
        // asked for five slots.
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DActivityDeviceSportDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceSportDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStart.setTag(null);
        this.tvUnBind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; 0x2 alone still passes the
                // 0x3 test in executeBindings, so no work is skipped.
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
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceSportDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceSportDetailsActivity V) {
        this.mV = V;
        synchronized(this) {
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
            // Example: construction leaves 0x2 and a setV makes it 0x3. This pass then reads 0x3
            // and resets the flags to 0; since 0x3 & 0x3 is nonzero, it calls vbClick on both
            // views with v, which may be null. A setV after the reset sets 0x1 again and schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.sportviews.DeviceSportDetailsActivity v = mV;
        if ((dirtyFlags & 0x3L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStart, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUnBind, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
