/*
 * Concrete binding of the report poster layout, which has no variables and no expressions; its job
 * is only to locate the views and hand them to the base class. mapBindings fills a 14-slot array:
 * slot 0 comes from the root's binding tag, and slots 1 to 13 come from the view ids in
 * sViewsWithIds. The private constructor casts each slot to its view type. The dirty-flag methods
 * keep the usual binding contract, but executeBindings has nothing to write.
 */
package com.evvevik.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share.BR;
import com.evvevik.share.R;

public class SLayoutReportOtherBindingImpl extends SLayoutReportOtherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot that mapBindings stores that view in; these slot numbers
        // must match the indexes read in the private constructor.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.backgroundIv, 2);
        sViewsWithIds.put(R.id.ivMaskTop, 3);
        sViewsWithIds.put(R.id.ivMaskBottom, 4);
        sViewsWithIds.put(R.id.ivFood, 5);
        sViewsWithIds.put(R.id.timeTv, 6);
        sViewsWithIds.put(R.id.dataRv, 7);
        sViewsWithIds.put(R.id.userImgIv, 8);
        sViewsWithIds.put(R.id.userNameTv, 9);
        sViewsWithIds.put(R.id.descTv, 10);
        sViewsWithIds.put(R.id.lineView, 11);
        sViewsWithIds.put(R.id.sloganIv, 12);
        sViewsWithIds.put(R.id.qrCodeIv, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SLayoutReportOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SLayoutReportOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's alphabetical parameter order, not in slot
        // order: backgroundIv is slot 2 and dataRv is slot 7. A view whose type differs from its
        // cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit; it just records that a pass is pending.
                mDirtyFlags = 0x1L;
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
        // The layout has no variables, so every id is refused.
        variableSet = false;
            return variableSet;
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
            // Clearing the mask is the whole pass; it only makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
