/*
 * Fills the head layout's title from its RankPrivilegeBean. setData stores the bean, sets dirty
 * bit 0x1, notifies BR.data listeners and requests a rebind. executeBindings then takes and clears
 * the flags under lock and writes bean.getName() into tvPrivilegeTitle. The other three views are
 * only located and handed to the base class. Nothing observes fields inside the bean, so a later
 * change to its name shows only after another setData or invalidateAll.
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

public class MFragmentRankPrivilegeHeadBindingImpl extends MFragmentRankPrivilegeHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings uses this map to put views with ids into slots; for example ivOpenBg's id
        // goes to slot 2, so bindings[2] becomes the ivOpenBg field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPrivilegeTitle, 1);
        sViewsWithIds.put(R.id.ivOpenBg, 2);
        sViewsWithIds.put(R.id.tvOpenMsg, 3);
        sViewsWithIds.put(R.id.ivShopEquityImg, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MFragmentRankPrivilegeHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are used: the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MFragmentRankPrivilegeHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the base constructor's parameter order rather than slot order, here
        // 2, 4, 3, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 with 0x2; either value passes the 0x3 test in
                // executeBindings.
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
        if (BR.data == variableId) {
            setData((com.evvevik.me.bean.RankPrivilegeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.evvevik.me.bean.RankPrivilegeBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            mDirtyFlags = 0;
        }
        com.evvevik.me.bean.RankPrivilegeBean bean = mData;
        // The privilege's name over its unlock level.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both bit 0x1 from setData and bit 0x2 from invalidateAll reach this line; a null
            // bean passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilegeTitle, (bean != null ? bean.getName() : null));
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
