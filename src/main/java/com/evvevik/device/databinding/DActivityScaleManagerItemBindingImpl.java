/*
 * Fills a managed-user row from a bean. setBean stores the object, ORs dirty bit 0x1 into
 * mDirtyFlags and schedules a rebind, while invalidateAll replaces the flags with 0x2.
 * executeBindings then reads and clears the flags under the instance lock, casts mBean to
 * ScaleUserBean and writes its nickname into the TextView held at binding slot 2. Because of that
 * cast, only a ScaleUserBean or null may be passed as the bean.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

/**
 * Binds one ScaleUserBean to a managed-user row: the nickname into the row's name view.
 */
public class DActivityScaleManagerItemBindingImpl extends DActivityScaleManagerItemBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the icon at slot 1 of the array that mapBindings fills. Slot 0 is the root, and
        // slot 2 is the text view, which is found through its binding tag.
        sViewsWithIds.put(R.id.ivIcon, 1);
    }

    @NonNull
    private final android.widget.TextView mboundView2;

    public DActivityScaleManagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: the root, the icon and the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DActivityScaleManagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the text is set even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs and drops a pending 0x1. Nothing is lost, because
                // the 0x3 test in executeBindings matches either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every other variable id is refused with false, so a caller can tell that this layout
        // does not declare it.
        if (BR.bean == variableId) {
            setBean(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBean(@Nullable Object bean) {
        this.mBean = bean;
        synchronized(this) {
            // Example: the flags start at 0, setBean sets them to 0x1, and at the next pass 0x1 &
            // 0x3 is nonzero, so the nickname is written.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        // The view is not touched here; the text is applied later in executeBindings.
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
            // Copying and zeroing under the lock means a setBean that arrives during this pass
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cc.control.bean.ScaleUserBean bean = (com.cc.control.bean.ScaleUserBean) mBean;
        java.lang.String v0 = null;
        // 0x3 covers both a new bean (0x1) and a full invalidate (0x2); a null bean empties the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // A bean whose nickname is null also leaves v0 null.
                v0 = bean.getNickName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, v0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
