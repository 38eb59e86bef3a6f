/*
 * Routes clicks on mCheckMoreTv and mIvCancel to the bound JVipDialog. The constructor maps five
 * slots, clears tags, links the binding to the root and calls invalidateAll. setV records the
 * dialog and sets bit 0x1. executeBindings takes and clears the bits under the lock, then
 * reapplies both click handlers when either bit is set.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.vip.R;
import com.evvevik.vip.BR;
import com.evvevik.vip.dialog.JVipDialog;
import com.v.base.utils.UiDataBindingComponentKt;

/**
 * Views with ids are found by id; the clickable views carry tags and get v as their click handler.
 */
public class VDialogJvipLayoutBindingImpl extends VDialogJvipLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mAnmIv, 3);
        // Only slots 3 and 4 are listed by id. Slots 1 and 2 hold the tagged clickable views, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.nameTv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VDialogJvipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VDialogJvipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order (mAnmIv, mCheckMoreTv, mIvCancel, nameTv), so the indexes
        // run 3, 1, 2, 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two tagged views have their tags cleared once mapping has placed them.
        this.mCheckMoreTv.setTag(null);
        this.mIvCancel.setTag(null);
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
        if (BR.v == variableId) {
            setV((JVipDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable JVipDialog V) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local after the lock is released, so both handlers get the same
        // reference even if setV runs meanwhile.
        JVipDialog v = mV;

        // Example: after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the handlers are
        // set with v still null. A later setV sets 0x1 and they are set again.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.mCheckMoreTv, v);
            UiDataBindingComponentKt.vbClick(this.mIvCancel, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
