/*
 * Binds the feedback point dialog layout to its six views without any bound variable. The
 * constructor maps the tree into a seven-slot array, passes slots 1 to 6 to the parent, clears the
 * root tag and schedules one pass through invalidateAll. The layout has no expressions, so
 * executeBindings only clears the dirty flags. That is enough to make hasPendingBindings report
 * false once the first pass has run.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

/**
 * Views with ids are found by id; no binding expressions.
 */
public class DialogBottomFeedbackPointBindingImpl extends DialogBottomFeedbackPointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is tied to a fixed slot, and the constructor casts each slot to the matching
        // view type.
        sViewsWithIds.put(R.id.commitTv, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.rbCoach, 3);
        sViewsWithIds.put(R.id.rbDifficult, 4);
        sViewsWithIds.put(R.id.rbStyle, 5);
        sViewsWithIds.put(R.id.tvCoachFeeling, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DialogBottomFeedbackPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six views found by id at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogBottomFeedbackPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[3]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[4]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The lookup tag is no longer needed once the root is in slot 0. setRootTag then stores
        // this binding on the root so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag only records that the first pass has not yet run. Nothing else
                // ever sets it.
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
        // No variables exist, so every id is rejected and false is returned, whatever the value.
        boolean variableSet = true;
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is ever observed, so this is never asked to
        // handle a real change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The only work is resetting the flags. hasPendingBindings then returns false until
        // invalidateAll is called again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
