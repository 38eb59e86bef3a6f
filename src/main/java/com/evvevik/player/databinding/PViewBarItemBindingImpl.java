/*
 * Connects a ConstraintLayout-rooted layout to its views. mapBindings scans the root once and
 * fills a four-slot array: slot 0 holds the root, and slots 1 to 3 hold the card, chart and text
 * view keyed in sViewsWithIds. The private constructor hands those views to the parent binding and
 * then marks the binding dirty. No variables are bound, so a rebind only clears the dirty flag
 * under the object's lock.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public class PViewBarItemBindingImpl extends PViewBarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot that mapBindings fills for that id. Slot 0 is kept for the
        // root, so the highest value here, 3, makes the count 4 that is passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutContent, 1);
        sViewsWithIds.put(R.id.chart, 2);
        sViewsWithIds.put(R.id.tvClick, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PViewBarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PViewBarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[2]
            , (com.evvevik.player.views.RadiusCardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout view, and setRootTag then records this binding on the
        // root.
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
