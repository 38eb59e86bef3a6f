/*
 * Fills the ranking binding and keeps its one variable, isJy, in step with the dirty-flag cycle.
 * Bit 0x1 marks isJy as changed and bit 0x2 marks a full invalidation. setIsJy and invalidateAll
 * set these bits and request a pass, and executeBindings takes and clears both under the instance
 * lock. No pass writes isJy into any view, so the value is only stored, returned by getIsJy and
 * reported to property callbacks.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutHomeRankingBindingImpl extends HLayoutHomeRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root has no entry because it fills slot 0 as layoutRoot; the three id views take
        // slots 1 to 3.
        sViewsWithIds.put(R.id.ivCoverTop, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }

    public HLayoutHomeRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // layoutRoot is the root itself here, so its tag is cleared directly.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the isJy bit. Assigning it replaces any pending 0x1, so flags of
                // 0x1 become 0x2.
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
        // Other ids return false with no state change. A non-Boolean value for isJy throws
        // ClassCastException, while null is accepted.
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsJy(@Nullable java.lang.Boolean isJy) {
        this.mIsJy = isJy;
        synchronized(this) {
            // OR keeps a pending 0x2, so a setIsJy right after construction leaves the flags at
            // 0x3 until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear about isJy before the rebind is requested.
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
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
            // Zeroing under the lock makes hasPendingBindings false until the next setter or
            // invalidation.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
