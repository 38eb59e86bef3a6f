/*
 * Concrete binding for the connect-success layout that ties the card and the submit text view to
 * the activity held in mV. Construction walks the inflated tree once into a seven-slot array,
 * keeps the views it needs, and then marks the binding dirty. Setting the variable raises a bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * object's lock and, when any bit is set, passes both clickable views and the activity to vbClick.
 * There are no observed fields, so field changes never start any work.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.DeviceConnectSuccessActivity;
import com.evvevik.device.R;

public class DActivityDeviceConnectSuccessBindingImpl extends DActivityDeviceConnectSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to slots in the bindings array; slots 0 to 2 are kept for the views
        // located through their binding tags, so these ids start at 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.ivConnect, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.tvDeviceName, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityDeviceConnectSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slots 0 through 6, one for each view this binding references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceConnectSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find the tagged views, so those tags
        // are free once lookup is done.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        // Records this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the click targets are set even
        // if setV is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes just 0x2, the bit
                // for an unconditional rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setV.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false and changes nothing, while an object
        // of the wrong type throws ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((DeviceConnectSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceConnectSuccessActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 records a change to v; OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing observed to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setV that arrives mid-pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceConnectSuccessActivity v = mV;

        // Mask 0x3 covers both bits. For example, after setV the flags are 0x1, and 0x1 & 0x3 = 1,
        // so both views are bound again; if v is null, vbClick receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cardView, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
