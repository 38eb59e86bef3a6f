/*
 * Concrete binding for d_view_human_stitching. It resolves thirty-one views by id plus the
 * LinearLayout root and hands them to the base class, which holds them as fields. It has no
 * variables and binds nothing, so the dirty flag only answers hasPendingBindings between
 * construction and the first pass.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

/**
 * Binding of d_view_human_stitching in the form the data-binding compiler leaves: every view of the base class is
 * found by id; the variables are kept, no view is set from them.
 */
public class DViewHumanStitchingBindingImpl extends DViewHumanStitchingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot of the bindings array. The constructor below reads slot n and
        // casts it to the type it passes at that position, so an id's slot and its constructor
        // argument must move together.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are the image views, slot 6 is the FrameLayout, and slots 7 to 31 are the
        // text views, following the order of the ids.
        sViewsWithIds.put(R.id.ivBody, 1);
        sViewsWithIds.put(R.id.ivLeftArm, 2);
        sViewsWithIds.put(R.id.ivLeftLeg, 3);
        sViewsWithIds.put(R.id.ivRightArm, 4);
        sViewsWithIds.put(R.id.ivRightLeg, 5);
        sViewsWithIds.put(R.id.layoutHuman, 6);
        sViewsWithIds.put(R.id.ttvLeftLegPercentUnit, 7);
        sViewsWithIds.put(R.id.tvLeftArm, 8);
        sViewsWithIds.put(R.id.tvLeftArmPercent, 9);
        sViewsWithIds.put(R.id.tvLeftArmPercentUnit, 10);
        sViewsWithIds.put(R.id.tvLeftArmTitle, 11);
        sViewsWithIds.put(R.id.tvLeftArmUnit, 12);
        sViewsWithIds.put(R.id.tvLeftBody, 13);
        sViewsWithIds.put(R.id.tvLeftBodyPercent, 14);
        sViewsWithIds.put(R.id.tvLeftBodyPercentUnit, 15);
        sViewsWithIds.put(R.id.tvLeftBodyTitle, 16);
        sViewsWithIds.put(R.id.tvLeftBodyUnit, 17);
        sViewsWithIds.put(R.id.tvLeftLeg, 18);
        sViewsWithIds.put(R.id.tvLeftLegPercent, 19);
        sViewsWithIds.put(R.id.tvLeftLegTitle, 20);
        sViewsWithIds.put(R.id.tvLeftLegUnit, 21);
        sViewsWithIds.put(R.id.tvRightArm, 22);
        sViewsWithIds.put(R.id.tvRightArmPercent, 23);
        sViewsWithIds.put(R.id.tvRightArmPercentUnit, 24);
        sViewsWithIds.put(R.id.tvRightArmTitle, 25);
        sViewsWithIds.put(R.id.tvRightArmUnit, 26);
        sViewsWithIds.put(R.id.tvRightLeg, 27);
        sViewsWithIds.put(R.id.tvRightLegPercent, 28);
        sViewsWithIds.put(R.id.tvRightLegPercentUnit, 29);
        sViewsWithIds.put(R.id.tvRightLegTitle, 30);
        sViewsWithIds.put(R.id.tvRightLegUnit, 31);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DViewHumanStitchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the root slot plus one per id, covering slots 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DViewHumanStitchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, so onFieldChange always reports no
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        // Slot 0 is the root; its layout tag is cleared and the root tag is set so the binding can
        // be reached from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass; since nothing is bound, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag, bit 0x1, stands for everything; any nonzero value means a pass is
                // pending.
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
        // No variable id is accepted; setVariable returns false for every id.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the same lock that invalidateAll uses keeps hasPendingBindings in step
        // with the last request.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the first pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
