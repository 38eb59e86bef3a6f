/*
 * Binds the generating layout. It maps the view tree into eight slots, keeps a bit mask of pending
 * work, and on each pass calls vbClick with ivBack and the current v. The other views, including
 * the Lottie arc and the ticker, are only located here and never touched by the bindings. The
 * constructor invalidates everything so that one pass runs even without setV. setV then adds bit
 * 0x1 and requests another pass, which executeBindings consumes after clearing the mask under
 * lock.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrActivityHeartPlanGeneratingBindingImpl extends HrActivityHeartPlanGeneratingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the slot for each view looked up by id. Slot 0, the root, and slot 1, ivBack, are
        // found through binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 2);
        sViewsWithIds.put(R.id.layoutBack, 3);
        sViewsWithIds.put(R.id.lottieProgressContainer, 4);
        sViewsWithIds.put(R.id.lottieProgressArc, 5);
        sViewsWithIds.put(R.id.tvThinkingTitle, 6);
        sViewsWithIds.put(R.id.generatingStatusTicker, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrActivityHeartPlanGeneratingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold indices 0 to 7: 0 is the root ConstraintLayout, 1 is ivBack, and 2 to 7
        // are the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartPlanGeneratingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order. For example,
        // generatingStatusTicker comes first but is read from slot 7.
        super(bindingComponent, root, 0
            , (com.evvevik.heartrate.heart.HeartPlanGeneratingTickerView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.evvevik.heartrate.heart.HeartPlanGeneratingGradientTextView) bindings[6]
            );
        // Only ivBack and the root carried binding tags, so only their tags are cleared.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which is enough for the 0x3 test in
                // executeBindings to rerun the click binding.
                mDirtyFlags = 0x2L;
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
        // Returns true only for BR.v. Other ids return false without side effects, and a value of
        // the wrong type throws ClassCastException in the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartPlanGeneratingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartPlanGeneratingActivity V) {
        this.mV = V;
        synchronized(this) {
            // ORing keeps an earlier invalidate bit pending, for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and zeroed under the same lock setV uses, so a bit set during this
            // pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartPlanGeneratingActivity v = mV;
        // Runs after construction (mask 0x2) and after any setV (bit 0x1). Only ivBack is passed
        // to vbClick, with v possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
