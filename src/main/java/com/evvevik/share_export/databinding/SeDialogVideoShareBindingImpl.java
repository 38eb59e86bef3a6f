/*
 * Connects the video share dialog's five clickable views to their binding and keeps their click
 * hookup in step with the bound dialog. No view is found by id: mapBindings fills six slots from
 * binding tags, and the constructor passes slots 1 to 5 up and invalidates everything. setV sets
 * dirty bit 0x1 and invalidateAll sets 0x2. executeBindings later reads and clears both bits under
 * the object lock and, if either was set, passes each check box and the close image, together with
 * the current dialog, to vbClick.
 */
package com.evvevik.share_export.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.BR;
import com.evvevik.share_export.R;

public class SeDialogVideoShareBindingImpl extends SeDialogVideoShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because each mapped view is reached by its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SeDialogVideoShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root FrameLayout at 0 and the five clickable views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SeDialogVideoShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: cbWechat is slot 1, cbMoments 2, cbQq 3, cbWeibo 4 and
        // ivClose 5. Each cast must follow the slot, not the parameter position.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // All five views were mapped by tag, so each tag is cleared, as is the root's, before
        // setRootTag stores this binding there.
        this.cbMoments.setTag(null);
        this.cbQq.setTag(null);
        this.cbWechat.setTag(null);
        this.cbWeibo.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it replaces the all-ones start value.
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
        // Only v is accepted; any other id yields false.
        if (BR.v == variableId) {
            setV((com.evvevik.share_export.dialog.VideoShareDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.share_export.dialog.VideoShareDialog V) {
        this.mV = V;
        synchronized(this) {
            // With bit 0x1 set, the next pass meets the 0x3 test and rewires all five views to
            // this dialog.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can change and false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed under the lock, so a setV arriving meanwhile is left
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.share_export.dialog.VideoShareDialog v = mV;

        // Either bit rewires all five views together. The same v goes to each, and it is null
        // before any setV.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbMoments, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbQq, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWechat, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWeibo, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
