/*
 * Binds one upgrade-task list item. It maps the item layout's four views and, whenever the bean or
 * the whole binding is invalidated, copies the bean's task name into an unnamed TextView. setBean
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind, and executeBindings later
 * takes and clears those bits under the lock. Bit 0x1 means the bean changed and bit 0x2 means
 * everything must be redrawn; the text is written when either bit is set.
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

public class MActivityMyGrowthUpgradeTaskItemBindingImpl extends MActivityMyGrowthUpgradeTaskItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.tvSubmit, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only view without an entry in sViewsWithIds; it sits in slot 3 of the bindings array and
     * is the only view this binding writes to.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public MActivityMyGrowthUpgradeTaskItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MActivityMyGrowthUpgradeTaskItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, so the caller learns this layout has no such variable; a
        // non-null value of the wrong type fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.UpgradeTaskBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvevik.me.bean.UpgradeTaskBean Bean) {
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
            // Snapshot and reset happen together, so a setBean that arrives during the pass leaves
            // its bit for the next rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.me.bean.UpgradeTaskBean bean = mBean;
        // The task's name; the adapter writes its description and button.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setBean(null) leaves the flags at 0x1, 0x1 & 0x3 is nonzero, and null is
            // passed as the text; with flags at 0 the view is left untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (bean != null ? bean.getTaskName() : null));
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
