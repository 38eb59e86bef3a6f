/*
 * Binds the generate-course screen. The constructor maps 18 view slots, passes them to the
 * superclass and queues a full rebind. The layout's only binding expression attaches the activity
 * stored by setV to btnGenerate through vbClick. Bit 0x1 marks a changed v and 0x2 a full pass;
 * executeBindings takes and clears them under the object's lock and reattaches the click whenever
 * either is set.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrActivityHeartGenerateCourseBindingImpl extends HrActivityHeartGenerateCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 2 to 17. Slot 1
        // (btnGenerate) and slot 0 (the root scroll view) are the tagged ones cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sectionDevice, 2);
        sViewsWithIds.put(R.id.tvDeviceTitle, 3);
        sViewsWithIds.put(R.id.rvDevice, 4);
        sViewsWithIds.put(R.id.sectionRunType, 5);
        sViewsWithIds.put(R.id.tvRunTypeTitle, 6);
        sViewsWithIds.put(R.id.rvRunType, 7);
        sViewsWithIds.put(R.id.sectionTarget, 8);
        sViewsWithIds.put(R.id.tvTargetTitle, 9);
        sViewsWithIds.put(R.id.rvTarget, 10);
        sViewsWithIds.put(R.id.sectionGrade, 11);
        sViewsWithIds.put(R.id.tvGradeTitle, 12);
        sViewsWithIds.put(R.id.rvGrade, 13);
        sViewsWithIds.put(R.id.sectionDuration, 14);
        sViewsWithIds.put(R.id.tvDurationTitle, 15);
        sViewsWithIds.put(R.id.layoutDurationSection, 16);
        sViewsWithIds.put(R.id.wheelDuration, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * 18 slots: the root, btnGenerate and the sixteen id-only views mapped above.
     */
    public HrActivityHeartGenerateCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the superclass parameter type in order; 0 local fields, since nothing
     * here is observed.
     */
    private HrActivityHeartGenerateCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (cn.qqtheme.framework.widget.WheelView) bindings[17]
            );
        // Clears the binding tags by which mapBindings found btnGenerate and the root.
        this.btnGenerate.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the binding with the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x2, which falls inside the 0x3 mask, so the next pass reattaches the click handler
     * even if setV was never called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setter or invalidateAll call until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.v is recognised; any other id returns false. A value of another type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartGenerateCourseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, so the button's click handler follows the latest
     * activity.
     */
    public void setV(@Nullable com.evvevik.heartrate.heart.HeartGenerateCourseActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    /**
     * No fields are registered for change events, so there is nothing to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a setV during the pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartGenerateCourseActivity v = mV;
        // 0x3 covers both a changed v and a full pass; if v is null, null is what vbClick
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnGenerate, v);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
