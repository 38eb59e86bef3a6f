/*
 * Connects the web-image share dialog's views to their binding and keeps the close image's click
 * hookup in step with the bound dialog. The constructor maps the tree into five slots, passes the
 * views up and invalidates everything. setV sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings later reads and clears both bits under the object lock and, if either was set,
 * hands ivClose and the current dialog to vbClick.
 */
package com.evvevik.share_export.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.BR;
import com.evvevik.share_export.R;

public class SeDialogShareWebImageBindingImpl extends SeDialogShareWebImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id. Slots 0 and 1, the root FrameLayout and ivClose, come from
        // their binding tags.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.recyclerViewShare, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SeDialogShareWebImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SeDialogShareWebImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used for mapping are cleared, then setRootTag attaches this binding to the root
        // view.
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
                // 0x2 is the full-rebind bit, and it overwrites the all-ones start value.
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
        // Only the v variable is accepted. For any other id, false tells the caller nothing was
        // set.
        if (BR.v == variableId) {
            setV((com.evvevik.share_export.dialog.ShareWebImgDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.share_export.dialog.ShareWebImgDialog V) {
        this.mV = V;
        synchronized(this) {
            // Setting bit 0x1 makes the next executeBindings pass the 0x3 test and rebind ivClose
            // with this dialog.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a concurrent setV is kept for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.share_export.dialog.ShareWebImgDialog v = mV;

        // Either bit triggers the rebind. Before any setV, v is null, and null goes to vbClick.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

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
