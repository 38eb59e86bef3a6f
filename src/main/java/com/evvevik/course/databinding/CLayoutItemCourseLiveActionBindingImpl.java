/*
 * Builds the live action row binding, which owns a nested binding for an included rank layout. The
 * constructor collects the root ConstraintLayout, the included binding and four views in one pass,
 * registers the nested binding and marks everything dirty. Every step of the dirty cycle reaches
 * the child as well. invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings
 * runs its pass after clearing this binding's own flag. That keeps the included views updated
 * whenever this row is bound.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.course.databinding.CIncludeRankItemBinding;

import com.evvevik.course.R;

public class CLayoutItemCourseLiveActionBindingImpl extends CLayoutItemCourseLiveActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 is the size of the bindings array. setIncludes(0, …) records that
        // c_include_rank_item is included inside the view in slot 0, the root, and that its
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"c_include_rank_item"},
            new int[] {1},
            new int[] {R.layout.c_include_rank_item});
        // Id-mapped views take slots 2 to 5, after the root and the included binding; for example,
        // R.id.tvTitle maps to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvChallenge, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvVip, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CLayoutItemCourseLiveActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root, the included binding and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CLayoutItemCourseLiveActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] already holds a CIncludeRankItemBinding, which mapBindings creates from the
        // include entry, rather than a raw view.
        super(bindingComponent, root, 0
            , (CIncludeRankItemBinding) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child of this one, so the library links the child to
        // this binding.
        setContainedBinding(this.includeRank);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a later pass also rebinds the included views.
        includeRank.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (includeRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored or passed to the child; true is
        // returned for any id.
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
        // Runs the child's pending pass right after clearing this binding's flags, so both finish
        // in the same pass.
        executeBindingsOn(includeRank);
    }
    /**
     * invalidateAll in the constructor replaces this all-ones start with 0x1 before any pass runs,
     * because field initializers run first.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: _all
    flag mapping end*/
}
