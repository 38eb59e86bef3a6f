/*
 * Concrete choose-mode binding. It finds the layout's ten views once and stores the
 * RateChooseModeActivity. On each rebind it passes that activity to vbClick for ivFinish, tvNext
 * and tvUserSet. setV and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock before it touches any view,
 * so a setV that arrives after the clear keeps its bit for the next pass.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityRateChooseModeBindingImpl extends CActivityRateChooseModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into these slots of the bindings array; slots 0 to 3 are not
        // listed, so mapBindings fills them from the views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.tvMode1, 6);
        sViewsWithIds.put(R.id.rvMode, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.rvTime, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CActivityRateChooseModeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CActivityRateChooseModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not array order: for example
        // ivFinish comes from slot 2 and tvUserSet from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, leaving each tag null.
        this.ivFinish.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        this.tvUserSet.setTag(null);
        // Records this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Makes the first executeBindings run vbClick even before setV is called, with v still
        // null at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so a pending 0x1 is dropped; 0x2 alone still passes the
                // 0x3 mask in executeBindings, so the full rebind happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll or setV until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.v is ignored and reported with false, so a caller that sets
        // variables by id can tell which ones this layout lacks.
        if (BR.v == variableId) {
            setV((com.evvevik.course.RateChooseModeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not updated here. Bit 0x1 is set, observers of BR.v are notified, and the rebind
     * request lets a later executeBindings apply the activity.
     */
    public void setV(@Nullable com.evvevik.course.RateChooseModeActivity V) {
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
            // The copy and the reset happen in one locked step, so a concurrent setV either lands
            // before the copy or leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.RateChooseModeActivity v = mV;
        // Either bit leads to the same work: 0x1 after setV and 0x2 after invalidateAll both give
        // a non-zero result with 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
            // All three calls get the same local copy of mV, which is null if setV was never
            // called.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivFinish, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvNext, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserSet, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
