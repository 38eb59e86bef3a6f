/*
 * Builds the device page binding from a root view and wires the two tagged text views, tvSubmit
 * and tvSkip, to the page in mV through vbClick. The methods share one piece of state, the
 * mDirtyFlags bit set. setV ORs in 0x1, invalidateAll replaces the set with 0x2, and
 * hasPendingBindings reads it. executeBindings clears it and reapplies both click bindings when
 * either bit was set. The constructor must map the views, clear their tags and set the root tag
 * before calling invalidateAll, because the rebind it requests reads the fields it fills.
 */
package com.evvevik.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.login.BR;
import com.evvevik.login.R;

public class LActivityNoviceExperienceDeviceBindingImpl extends LActivityNoviceExperienceDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are missing because those
        // views are located by tag rather than id. Slot 8, ivVipShow, is left unmapped by the
        // LandImpl class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.ivCover, 6);
        sViewsWithIds.put(R.id.tvDeviceName, 7);
        sViewsWithIds.put(R.id.ivVipShow, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LActivityNoviceExperienceDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1 tvSubmit, 2 tvSkip, and 3 to 8 are the
        // id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LActivityNoviceExperienceDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the tag-located views once they have been captured in bindings.
        this.tvSubmit.setTag(null);
        this.tvSkip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier bits; 0x2 requests a full rebind without a
                // variable change.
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
        // Only BR.v is recognised. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.login.device.NoviceExperienceDeviceActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.login.device.NoviceExperienceDeviceActivity V) {
        this.mV = V;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and reset the
            // flags.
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
        // Snapshot and reset under the lock, so a setV arriving mid-pass sets fresh bits for
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.login.device.NoviceExperienceDeviceActivity v = mV;

        // Example: invalidateAll then setV gives 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is nonzero, so
        // both views are rebound. v is passed as read, even when null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSkip, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
