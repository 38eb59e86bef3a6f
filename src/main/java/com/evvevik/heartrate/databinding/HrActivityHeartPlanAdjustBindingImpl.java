/*
 * Fills the plan adjustment binding's fields from the inflated view tree and wires the apply and
 * back clicks to the activity variable. setV stores the activity, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings copies and clears the bits under the lock,
 * then rewires the three clicks if either bit is set. Because of the mask 0x3, the first pass
 * after construction wires the clicks with whatever v holds, which is null before setV, and a
 * later setV wires them again with the activity.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 14); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrActivityHeartPlanAdjustBindingImpl extends HrActivityHeartPlanAdjustBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array index the private constructor reads, so the two lists must
        // change together.
        sViewsWithIds.put(R.id.btnApplyPlan, 1);
        sViewsWithIds.put(R.id.btnApplyWeek, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.layoutDay0, 4);
        sViewsWithIds.put(R.id.layoutDay1, 5);
        sViewsWithIds.put(R.id.layoutDay2, 6);
        sViewsWithIds.put(R.id.layoutDay3, 7);
        sViewsWithIds.put(R.id.layoutDay4, 8);
        sViewsWithIds.put(R.id.layoutDay5, 9);
        sViewsWithIds.put(R.id.layoutDay6, 10);
        sViewsWithIds.put(R.id.layoutOverviewDays, 11);
        sViewsWithIds.put(R.id.tvDurationValue, 12);
        sViewsWithIds.put(R.id.tvKcalValue, 13);
        sViewsWithIds.put(R.id.tvWeekSummary, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrActivityHeartPlanAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 15 slots: the root at 0 plus the fourteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartPlanAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pending pass (0x2) so the click wiring runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // An unknown id returns false, and a known id with a value of the wrong type throws at the
        // cast.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartPlanAdjustActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartPlanAdjustActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the change before the rebind is requested, and that
        // rebind applies the new click target on the next pass.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setV that lands during the pass
        // sets bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the three calls share the same target.
        com.evvevik.heartrate.heart.HeartPlanAdjustActivity v = mV;
        // Clicks on the views the owner's onClick handles go to the owner.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnApplyPlan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnApplyWeek, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
