/*
 * Binds the skipping layout: the constructor maps its views into a 13-slot array, passes them to
 * the parent and schedules a first pass. The only dirty bit is 0x2, a full refresh set by
 * invalidateAll. executeBindings reads and clears the flags under a lock and, when that bit was
 * set, applies the typeface to the four value fields. Setting the fragment stores it without
 * touching the flags, so after the first pass nothing rebinds until invalidateAll runs again.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceSkippingFragment;

public class DFragmentDeviceSkippingBindingImpl extends DFragmentDeviceSkippingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns these ids slots 5 through 12; slot 0 is the root and slots 1 through 4 are the
        // value fields whose tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flowTime, 5);
        sViewsWithIds.put(R.id.flowLabelTime, 6);
        sViewsWithIds.put(R.id.labelTime, 7);
        sViewsWithIds.put(R.id.labelKcal, 8);
        sViewsWithIds.put(R.id.flowData, 9);
        sViewsWithIds.put(R.id.flowLabel, 10);
        sViewsWithIds.put(R.id.labelDistance, 11);
        sViewsWithIds.put(R.id.labelFrequency, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DFragmentDeviceSkippingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12; an index added to the table must stay below this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceSkippingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order rather than slot order. Zero
        // observed local fields means onFieldChange never has work.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Comes last so the first pass runs on a fully built object with bit 0x2 set.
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
            // True from construction or invalidateAll until executeBindings clears the flags; setV
            // never makes it true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not used by this layout.
        if (BR.v == variableId) {
            setV((DeviceSkippingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceSkippingFragment V) {
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so an invalidateAll during the pass
            // stays pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reached on the first pass and after each invalidateAll, never because of setV.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvCount, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvFrequency, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvKcal, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
        }
    }
}
