/*
 * Concrete holder for the drink and meal-record layout: its constructor maps nineteen view slots,
 * clears the tags of the tagged views and requests a first bind. Two dirty bits drive it: 0x1 is
 * set by setV when the fragment changes and 0x2 by invalidateAll. Whenever either bit is set,
 * executeBindings rewires clPhoto, module1 and module2 through vbClick with the current fragment.
 * setVariable routes BR.v to setV and returns false for any other id.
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

import com.evvevik.plan.BR;
import com.evvevik.plan.PlanNewFragment;
import com.evvevik.plan.R;

public class PPlanDrinkLayoutBindingImpl extends PPlanDrinkLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds only views without expressions; slots 1 to 3 (clPhoto, module2, module1) are found by
     * binding tags and slot 0 is the root, so 19 slots cover indices 0 to 18.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 4);
        sViewsWithIds.put(R.id.pTodayPlanTitle, 5);
        sViewsWithIds.put(R.id.tvEatRecord, 6);
        sViewsWithIds.put(R.id.clFood, 7);
        sViewsWithIds.put(R.id.tvBreak, 8);
        sViewsWithIds.put(R.id.tvLunch, 9);
        sViewsWithIds.put(R.id.tvDinner, 10);
        sViewsWithIds.put(R.id.tvSnack, 11);
        sViewsWithIds.put(R.id.clRecord, 12);
        sViewsWithIds.put(R.id.tvPhoto, 13);
        sViewsWithIds.put(R.id.rlDrink, 14);
        sViewsWithIds.put(R.id.tvDrinkTip, 15);
        sViewsWithIds.put(R.id.tvDrink, 16);
        sViewsWithIds.put(R.id.tvDrinkTarget, 17);
        sViewsWithIds.put(R.id.ivAdd, 18);
    }

    /**
     * All bits set at first; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0, held privately.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PPlanDrinkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PPlanDrinkLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // module1 comes from slot 3 and module2 from slot 2; the rest follow sViewsWithIds, for
        // example ivAdd from slot 18 and vLine from slot 4.
        super(bindingComponent, root, 0, (LinearLayout) bindings[7], (RelativeLayout) bindings[1], (LinearLayout) bindings[12], (ImageView) bindings[18], (RelativeLayout) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[5], (RelativeLayout) bindings[14], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[11], (View) bindings[4]);
        // Clears binding tags on the root and the three click targets once mapBindings has used
        // them.
        this.clPhoto.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.module1.setTag(null);
        this.module2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: a pending 0x1 is dropped, but 0x2 alone still passes the 0x3
            // check, so the click wiring runs anyway.
            mDirtyFlags = 0x2L;
        }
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
        if (BR.v == variableId) {
            setV((PlanNewFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable PlanNewFragment v) {
        // Stores the fragment first, then sets bit 0x1 and notifies, so the scheduled pass reads
        // the new value.
        this.mV = v;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that v changed.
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
        synchronized (this) {
            // Snapshot and reset under the lock; changes made after the reset set bits again and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three views get the same fragment within this pass.
        PlanNewFragment v = mV;
        // Example: after setV alone the flags are 0x1 and 0x1 & 0x3 is nonzero, so all three views
        // are rewired; after invalidateAll alone, 0x2 also matches.
        if ((dirtyFlags & 0x3L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clPhoto, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.module1, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.module2, v);
        }
    }
}
