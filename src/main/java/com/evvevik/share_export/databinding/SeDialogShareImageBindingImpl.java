/*
 * Concrete binding for se_dialog_share_image that connects the close icon and the bound
 * ShareWallDialog through vbClick. The constructor maps six views, forwards five to the base
 * class, keeps the root FrameLayout, and queues a first pass with invalidateAll. Setting the
 * dialog with setV adds bit 0x1 and requests a rebind. executeBindings then reads and clears the
 * flags under the lock and calls vbClick on ivClose when either bit is set.
 */
package com.evvevik.share_export.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.BR;
import com.evvevik.share_export.R;

public class SeDialogShareImageBindingImpl extends SeDialogShareImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ivClose, at slot 1, carries a layout tag; the four views that have ids only take
        // slots 2 to 5.
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.recyclerViewShare, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SeDialogShareImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, ivClose at 1, and the four id-only views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SeDialogShareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            );
        // Clears the mapping tag left on the close icon by the layout.
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the field's all-ones start value with 0x2, so the first pass runs. If v
        // has not been set by then, vbClick receives null.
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
            // Reports pending work until executeBindings has consumed every set bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than BR.v, so generic code can probe for the variable; a
        // wrong type for BR.v throws on the cast.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.share_export.dialog.ShareWallDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.share_export.dialog.ShareWallDialog V) {
        // The field is assigned before the flag and rebind, so the scheduled pass reads this
        // dialog.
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
            // The snapshot and clear happen under one lock, so a concurrent setV sets its bit
            // again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.evvevik.share_export.dialog.ShareWallDialog v = mV;

        // The mask 0x3 matches 0x1 from setV and 0x2 from invalidateAll. For example, 0x1 & 0x3 =
        // 0x1 rebinds the close icon.
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog itself handles the click
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
