/*
 * Binds the health data screen. The constructor maps the inflated view tree into a 22-slot array,
 * hands the typed views to the parent class, clears their tags and marks everything dirty. setV or
 * setVariable stores V, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later snapshots and clears mDirtyFlags under the object lock. When either
 * bit is set, it passes each of the seven clickable views, together with V, to vbClick.
 * mDirtyFlags is the only state shared between the setters and the binding pass.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityHealthDataBindingImpl extends DActivityHealthDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found through this id-to-slot table,
        // filling slots 8 to 21. Slots 0 to 7 hold the root and the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutAdvert, 8);
        sViewsWithIds.put(R.id.ivCover, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.tvInfo, 11);
        sViewsWithIds.put(R.id.tvAdvertClick, 12);
        sViewsWithIds.put(R.id.tvHeight, 13);
        sViewsWithIds.put(R.id.tvWeight, 14);
        sViewsWithIds.put(R.id.tvWeightTarget, 15);
        sViewsWithIds.put(R.id.tvBMI, 16);
        sViewsWithIds.put(R.id.tvFat, 17);
        sViewsWithIds.put(R.id.tvData, 18);
        sViewsWithIds.put(R.id.tvBpm, 19);
        sViewsWithIds.put(R.id.tvBpmMax, 20);
        sViewsWithIds.put(R.id.tvReserveHeart, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DActivityHealthDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, one more than the highest index, 21, that the constructor below
        // casts. Every index used there must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DActivityHealthDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The tags that placed these views in their slots are no longer needed once the array is
        // built, so they are cleared.
        this.layoutBpm.setTag(null);
        this.layoutFat.setTag(null);
        this.layoutHeight.setTag(null);
        this.layoutPart.setTag(null);
        this.layoutWeight.setTag(null);
        this.layoutWeightTarget.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // This runs last so that every view field is assigned before the scheduled executeBindings
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Earlier bits, including the all-ones start
                // value, are replaced by the single bit 0x2, which executeBindings treats like a
                // change of V.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after any
            // setV or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.device.HealthDataActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.HealthDataActivity V) {
        // The field is written before the dirty bit, so a binding pass that sees bit 0x1 also
        // reads the new V.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told of the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of 0), so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A setV arriving during this
            // pass sets a fresh bit and requests its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // V is read once, so all seven views receive the same value, null included.
        com.evvevik.device.HealthDataActivity V = mV;

        // The 0x3 mask covers both bits: a new V (0x1) or invalidateAll (0x2). Right after
        // construction dirtyFlags is 0x2, 0x2 & 0x3 = 0x2, so the click bindings run even if setV
        // is never called.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutBpm, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutFat, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutHeight, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutPart, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutWeight, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutWeightTarget, V);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, V);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): V
        flag 1 (0x2L): null
    flag mapping end*/
}
