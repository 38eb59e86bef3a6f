/*
 * Binds the novice-task layout without any variables. It exposes eight id-mapped children to the
 * parent binding: two images, a ConstraintLayout, a LinearLayout and four TextViews. The root
 * LinearLayout is kept privately. invalidateAll sets bit 0x1 and executeBindings clears it without
 * writing any view, so all content is set through the exposed fields.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class HLayoutHomeNoviceTaskBindingImpl extends HLayoutHomeNoviceTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1 to 8, and the constructor's casts read them in the same order;
        // reordering either side would cast the wrong view.
        sViewsWithIds.put(R.id.ivNoviceClose, 1);
        sViewsWithIds.put(R.id.ivNoviceHead, 2);
        sViewsWithIds.put(R.id.layoutNoviceTask, 3);
        sViewsWithIds.put(R.id.rlNoviceContent, 4);
        sViewsWithIds.put(R.id.tvGetTitle, 5);
        sViewsWithIds.put(R.id.tvNoviceGo, 6);
        sViewsWithIds.put(R.id.tvNoviceProgress, 7);
        sViewsWithIds.put(R.id.tvNoviceTitle, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HLayoutHomeNoviceTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus eight id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeNoviceTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the lookup tag from the root once it has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit used for a full rebind.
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
        // The layout has no variables, so any id yields false.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so the switch is empty and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only clears the flags; this binding sets no view values.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first, until the constructor narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
