/*
 * Implements the share dialog binding: it places the views found by mapBindings into the base
 * class and passes each of them, together with the current DialogShare, to vbClick. setV stores
 * the variable and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings later takes and clears the bits under the instance lock and repeats the
 * five vbClick calls when either bit is set. After construction, mDirtyFlags is only changed
 * inside synchronized(this).
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;

public class HDialogShareBindingImpl extends HDialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HDialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: index 0 holds the root LinearLayout and indexes 1 to
        // 5 hold the views cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HDialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order. For example, bindings[1] becomes ivCancel and
        // bindings[2] becomes cbWechat.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        // Each mapped view's tag is reset to null once it is held in a field.
        this.cbMoments.setTag(null);
        this.cbQq.setTag(null);
        this.cbWechat.setTag(null);
        this.cbWeibo.setTag(null);
        this.ivCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass runs vbClick while mV is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing a pending 0x1 bit. 0x2 alone still passes the
                // 0x3 test in executeBindings.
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
        // Only BR.v is accepted. Any other id returns false and changes nothing.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.DialogShare) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.common.dialog.DialogShare V) {
        this.mV = V;
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass sees it.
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
            // Snapshots and clears the flags under the lock. A setV that arrives after this point
            // sets a fresh bit and requests another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.evvevik.common.dialog.DialogShare v = mV;

        // Mask 0x3 covers both bits: after setV the flags are 0x1 and after invalidateAll they are
        // 0x2. Either gives a non-zero result, so all five views are rebound together with the
        // same v.
        if ((dirtyFlags & 0x3L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbMoments, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbQq, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWechat, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWeibo, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCancel, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
