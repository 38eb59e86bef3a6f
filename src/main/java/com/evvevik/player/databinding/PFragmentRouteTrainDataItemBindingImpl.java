/*
 * Binds the route train data item layout, a LinearLayout with a title, a line image and a data
 * text, and applies a typeface to the data text whenever a binding pass finds the dirty bit set.
 * tvTitle and ivLine are mapped by id, while tvData is located through its binding tag. The single
 * bit 0x1 in mDirtyFlags carries the request from invalidateAll to executeBindings, which reads
 * and clears it under the lock before acting.
 */
package com.evvevik.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public class PFragmentRouteTrainDataItemBindingImpl extends PFragmentRouteTrainDataItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivLine, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    @SuppressWarnings("deprecation")
    public PFragmentRouteTrainDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: 0 is the root, 1 is tvData, 2 is tvTitle and 3 is ivLine. The private
        // constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PFragmentRouteTrainDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag tvData was found by, now that a field holds the view.
        this.tvData.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Reports every id as set, even though nothing is stored, because this layout declares no
        // variable.
        boolean variableSet = true;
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
            // Copies the flags and resets them inside the lock, so a request that arrives during
            // the view work below is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, so 0x1 & 0x1 is non-zero and vbTypeface runs with
        // the constant 4. A later pass without invalidateAll sees 0 and skips the call.
        if ((dirtyFlags & 0x1L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvData, 4);
        }
    }
}
