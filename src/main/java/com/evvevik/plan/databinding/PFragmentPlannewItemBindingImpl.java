/*
 * Connects one list-item layout to a PlanNewBean. The constructor finds the root and two child
 * views through the id table, and executeBindings copies the bean's cover into ivCover and its
 * name into tvName. setBean and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * The views are written later, in executeBindings, which reads and clears those bits under the
 * object's lock.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PFragmentPlannewItemBindingImpl extends PFragmentPlannewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 holds the root, so
        // ivCover lands in slot 1 and tvName in slot 2, which matches the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PFragmentPlannewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PFragmentPlannewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared here and then set again by setRootTag, which links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes both views even if setBean is never
        // called. Without a bean, both views get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means that everything must be rebound, and bit 0x1 is the bean bit set
                // by setBean. executeBindings tests both bits at once with the mask 0x3.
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
        // Only the bean variable is recognised; any other id changes nothing and returns false. A
        // value for this id that is not a PlanNewBean fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.plan.bean.PlanNewBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.plan.bean.PlanNewBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // Sets only the bean bit. For example, flags of 0 become 0x1, which still passes the
            // 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to super is 0.
        // There is therefore no change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the shared flags in one locked step. A setBean that arrives after this
        // point sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.plan.bean.PlanNewBean bean = mBean;
        // Either bit leads to the same work, a rewrite of both views. A null bean passes null as
        // the cover and null as the name.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, (bean != null ? bean.getCover() : null), 0, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, (bean != null ? bean.getName() : null));
        }
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces this value with
     * 0x2 before any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
