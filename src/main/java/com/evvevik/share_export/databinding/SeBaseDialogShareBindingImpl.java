/*
 * Concrete binding for se_base_dialog_share that hands six views and the bound ShareBaseDialog to
 * vbClick. The constructor collects the layout's views into a ten-slot array, passes them to the
 * base class, and calls invalidateAll so that a first pass is queued. setV and invalidateAll each
 * set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and, when either bit is set, calls vbClick once for each of the six views with
 * the current dialog. No observable fields are tracked.
 */
package com.evvevik.share_export.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.BR;
import com.evvevik.share_export.R;

public class SeBaseDialogShareBindingImpl extends SeBaseDialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id; each value is that
        // view's slot in the bindings array, after slot 0 for the root and slots 1 to 6 for the
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 7);
        sViewsWithIds.put(R.id.tvShareTitle, 8);
        sViewsWithIds.put(R.id.flow, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SeBaseDialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the slot count: the root at 0, the six click targets at 1 to 6, and the three
        // id-only views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SeBaseDialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each bound view carried in the layout to be found during mapping, leaving
        // the view's tag free.
        this.ivClose.setTag(null);
        this.ivCloseRight.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvQQ.setTag(null);
        this.tvWechat.setTag(null);
        this.tvWechatMoments.setTag(null);
        this.tvWeibo.setTag(null);
        // Marks the root view as belonging to this binding, so a later bind call on the same view
        // can return it.
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value with 0x2.
        // If setV has not been called by the time the pass runs, vbClick receives null for every
        // view.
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
            // Any set bit means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.v, so a generic caller can tell that the layout
        // has no such variable. A value that is not a ShareBaseDialog makes the cast throw.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.share_export.dialog.ShareBaseDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.share_export.dialog.ShareBaseDialog V) {
        // The field is written before the flag is set, so the queued pass reads the new dialog.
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
            // The flags are copied and cleared together under the lock. If setV runs during this
            // pass, it sets its bit again and causes another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        com.evvevik.share_export.dialog.ShareBaseDialog v = mV;

        // The mask 0x3 covers both flags. For example, after setV alone dirtyFlags is 0x1, and 0x1
        // & 0x3 = 0x1, so the views are rebound with the new dialog.
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog itself handles the clicks
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCloseRight, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvQQ, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvWechat, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvWechatMoments, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvWeibo, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
