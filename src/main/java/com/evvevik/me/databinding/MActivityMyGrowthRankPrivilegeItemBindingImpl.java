/*
 * Shows a RankPrivilegeBean's name in one item view. setBean stores the bean in mBean, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then copies the name into the TextView held as
 * mboundView3. The root is a FrameLayout, and ivIcon and ivLock are only located by id and passed
 * to the base class. invalidateAll sets bit 0x2, which the 0x3 mask also catches, so a full
 * refresh rewrites the name as well.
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

public class MActivityMyGrowthRankPrivilegeItemBindingImpl extends MActivityMyGrowthRankPrivilegeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from ids, and slot 3 is the text view found by its tag, so
        // mapBindings needs four.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.ivLock, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The only view this binding writes to; its layout tag is cleared in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public MActivityMyGrowthRankPrivilegeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MActivityMyGrowthRankPrivilegeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings is true from here until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces rather than joins a pending 0x1, and either passes the 0x3
                // mask.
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
        // Only the bean id is accepted. A value of another type throws ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.RankPrivilegeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * null is accepted and empties the name on the next pass.
     */
    public void setBean(@Nullable com.evvevik.me.bean.RankPrivilegeBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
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
            // Copy and reset happen in one locked step, so a setBean after it keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.me.bean.RankPrivilegeBean bean = mBean;
        // The privilege's name under its cover (the adapter loads the cover and the lock).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setBean(null) sets the flags to 0x1, the mask passes, and setText receives
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (bean != null ? bean.getName() : null));
        }
    }

    /**
     * All bits set at first, narrowed to 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
