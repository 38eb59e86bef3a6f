/*
 * Binds the plan recommend item layout. It maps the view tree into slots, passes them to the
 * parent constructor, and applies one fixed typeface to the title. No variable can be set, so the
 * only dirty bit, 0x1, comes from invalidateAll. executeBindings takes and clears that bit under
 * the lock and then applies the typeface, so it runs once after construction and again after each
 * invalidateAll.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.home.R;

public class PPlanRecommendLayoutItemBindingImpl extends PPlanRecommendLayoutItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the cover, duration and difficulty views are found by id. The root in slot 0 and
        // the title in slot 1 are found by layout tags that the constructor clears.
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvDuration, 3);
        sViewsWithIds.put(R.id.tvDifficulty, 4);
    }

    /**
     * All bits are set until invalidateAll sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PPlanRecommendLayoutItemBindingImpl(@Nullable DataBindingComponent bindingComponent, 
                                               @NonNull View root) {
        // 5 is the array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, 
                sViewsWithIds));
    }
    private PPlanRecommendLayoutItemBindingImpl(DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        // Slot 0 is the root view, which becomes clContainer.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.clContainer.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the pass that applies the title typeface.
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
        // No variable is stored. Any id and value are ignored, and true is returned.
        return true;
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
        // Set only by invalidateAll. When bindings run with no pending bit, the typeface is not
        // reapplied.
        if ((dirtyFlags & 0x1L) != 0) {

            DataBindingXmlExtKt.vbTypeface(this.tvTitle, 1);
        }
    }
}
