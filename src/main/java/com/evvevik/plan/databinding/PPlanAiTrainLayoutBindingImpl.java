/*
 * Concrete holder for the AI training card: it locates each view once, in the constructor, through
 * a fixed slot table, then keeps only a dirty flag. No variables or observed fields exist, so
 * setVariable, onFieldChange and a rebind do no view work, and executeBindings only clears the
 * flag.
 */
package com.evvevik.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.GradientCircleProgressBar;
import com.evvevik.plan.R;

public class PPlanAiTrainLayoutBindingImpl extends PPlanAiTrainLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is the root, so ids start at 1
     * and the array length 9 covers slots 0 through 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rlContainerOne, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.llContainer, 4);
        sViewsWithIds.put(R.id.tvPlan, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.tvStartTime, 7);
        sViewsWithIds.put(R.id.ivRobot, 8);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PPlanAiTrainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PPlanAiTrainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds: for example ivRobot is slot 8 and tvTitle slot 1,
        // and the root in slot 0 becomes rlAiTrain.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (LinearLayout) bindings[4], (GradientCircleProgressBar) bindings[6], (RelativeLayout) bindings[0], (RelativeLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[1]);
        // Clears the marker tag mapBindings used to find the root, leaving the view tag free for
        // other use.
        this.rlAiTrain.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
