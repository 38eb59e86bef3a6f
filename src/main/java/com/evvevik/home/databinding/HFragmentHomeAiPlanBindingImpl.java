/*
 * Implements the AI-plan home fragment binding. It maps a LinearLayout root and thirty views with
 * ids into an array and hands them, in order, to the superclass constructor. It keeps the
 * HomeAiPlanFragment given to setV and, on each rebind, passes it with the layoutAiPlanIng layout
 * to vbClick; no other view is written by a binding pass. The change state is one long of dirty
 * bits guarded by synchronized(this): setV sets 0x1, invalidateAll writes 0x2, and executeBindings
 * takes and clears both together. The constructor queues a first pass, so layoutAiPlanIng gets a
 * null v until setV is called.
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
import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.home.HomeAiPlanFragment;

public class HFragmentHomeAiPlanBindingImpl extends HFragmentHomeAiPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot the private constructor casts: for example, R.id.tvTitle
        // goes to 28, which is read as bindings[28] and cast to NoPaddingTextView, and
        // layoutAiPlanIng goes to 14, cast to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAiPlanIngBg, 1);
        sViewsWithIds.put(R.id.ivAiPlanOffText, 2);
        sViewsWithIds.put(R.id.ivAiPlanRest, 3);
        sViewsWithIds.put(R.id.ivBg, 4);
        sViewsWithIds.put(R.id.ivFoodSubmit, 5);
        sViewsWithIds.put(R.id.ivLine, 6);
        sViewsWithIds.put(R.id.ivRestSubmit, 7);
        sViewsWithIds.put(R.id.ivSportSubmit, 8);
        sViewsWithIds.put(R.id.ivSubmit, 9);
        sViewsWithIds.put(R.id.ivTitle, 10);
        sViewsWithIds.put(R.id.ivTitleIng, 11);
        sViewsWithIds.put(R.id.ivTitleRest, 12);
        sViewsWithIds.put(R.id.layoutAiPlanInfo, 13);
        sViewsWithIds.put(R.id.layoutAiPlanIng, 14);
        sViewsWithIds.put(R.id.layoutAiPlanRest, 15);
        sViewsWithIds.put(R.id.layoutAiPlanStatus, 16);
        sViewsWithIds.put(R.id.layoutFood, 17);
        sViewsWithIds.put(R.id.layoutSport, 18);
        sViewsWithIds.put(R.id.tvCourseNum, 19);
        sViewsWithIds.put(R.id.tvCourseNumTitle, 20);
        sViewsWithIds.put(R.id.tvFoodNum, 21);
        sViewsWithIds.put(R.id.tvLeaveDate, 22);
        sViewsWithIds.put(R.id.tvLeaveDays, 23);
        sViewsWithIds.put(R.id.tvMsg, 24);
        sViewsWithIds.put(R.id.tvMsgIng, 25);
        sViewsWithIds.put(R.id.tvMsgRest, 26);
        sViewsWithIds.put(R.id.tvProgress, 27);
        sViewsWithIds.put(R.id.tvTitle, 28);
        sViewsWithIds.put(R.id.tvTitleIng, 29);
        sViewsWithIds.put(R.id.tvTitleRest, 30);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HFragmentHomeAiPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slot 0 for the root plus the thirty views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeAiPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the types of the views in the layout, or construction throws
        // ClassCastException. Slot 7, the view with id ivRestSubmit, is cast to TextView, and
        // slots 28 to 30 to NoPaddingTextView. Their order must also match the superclass
        // constructor's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (NoPaddingTextView) bindings[28]
            , (NoPaddingTextView) bindings[29]
            , (NoPaddingTextView) bindings[30]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root, so a later bind on
        // the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass before any setV, so the first vbClick call may receive a null
        // fragment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so assigning it in
                // place of ORing still forces the click pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings zeroes the flags and this returns false
            // until the next setV or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted and other ids return false; a value for BR.v that is not a
        // HomeAiPlanFragment throws ClassCastException.
        if (BR.v == variableId) {
            setV((HomeAiPlanFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable HomeAiPlanFragment v) {
        this.mV = v;
        synchronized(this) {
            // Setting the bit inside the lock keeps it from being lost between executeBindings
            // reading and clearing the flags; the property notice and rebind request follow.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Any change after this reset sets new bits and is handled by a later pass.
            mDirtyFlags = 0;
        }
        HomeAiPlanFragment v = mV;
        // Example: flags of 0x1 after setV, 0x2 after construction or 0x3 after both each give a
        // non-zero AND with 0x3, so layoutAiPlanIng is passed the current v.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutAiPlanIng, v);
        }
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll overwrites this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
