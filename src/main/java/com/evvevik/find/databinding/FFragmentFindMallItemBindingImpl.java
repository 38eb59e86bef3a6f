/*
 * Binds one mall goods item. From the MallBean.Good variable it sets the cover image through
 * vbImgUrl, plus the name and price texts. ivMargin, tvCountDown and tvPriceOld are located and
 * handed to the base class but are not written here. setBean sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2, each requesting a rebind. executeBindings later clears the bits under the lock and
 * rewrites the three views when either bit is set.
 */
package com.evvevik.find.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.BR;
import com.evvevik.find.R;

public class FFragmentFindMallItemBindingImpl extends FFragmentFindMallItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each child is found by id at its slot, 1 to 6. The root ConstraintLayout is slot 0, so
        // mapBindings needs 7 slots in all.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.ivMargin, 2);
        sViewsWithIds.put(R.id.tvCountDown, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvPriceOld, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FFragmentFindMallItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FFragmentFindMallItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass runs even with no bean.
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
        // Only the bean id is accepted; other ids return false.
        if (BR.bean == variableId) {
            setBean((com.evvevik.find.bean.MallBean.Good) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.find.bean.MallBean.Good bean) {
        this.mBean = bean;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed, and the OR keeps a pending full refresh.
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
        // No observable fields are tracked, so no field change ever starts a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during the pass is picked up by
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.find.bean.MallBean.Good bean = mBean;
        // Mask 0x3 covers both bits. For example, flags of 0x2 after invalidateAll give 0x2 & 0x3
        // = 2, so all three views are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean passes a null URL and null name and price texts instead of throwing.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, bean != null ? bean.getImage() : null, 8, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bean != null ? bean.getName() : null);
            // The price text is the bean's value unchanged; no formatting happens here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, bean != null ? bean.getPrice() : null);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
