/*
 * Binds the stair climber layout to a device detail bean and its fragment. Construction maps 17
 * slots, passes the views to the parent in parameter order and forces a first pass. setBean sets
 * dirty bit 0x2 and requests a rebind; invalidateAll sets 0x4. executeBindings takes and clears
 * the flags under a lock, then shows or hides the two drag views when either bit is set. It
 * reapplies the typeface to the six value fields only for 0x4.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceStairClimberFragment;

public class DFragmentDeviceStairClimberBindingImpl extends DFragmentDeviceStairClimberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fixes slots 8 through 16 for these ids; slot 0 is the root and slots 1 to 7 are the
        // views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flowTime, 8);
        sViewsWithIds.put(R.id.flowLabelTime, 9);
        sViewsWithIds.put(R.id.labelTime, 10);
        sViewsWithIds.put(R.id.labelKcal, 11);
        sViewsWithIds.put(R.id.flowData, 12);
        sViewsWithIds.put(R.id.flowLabel, 13);
        sViewsWithIds.put(R.id.labelDistance, 14);
        sViewsWithIds.put(R.id.labelFrequency, 15);
        sViewsWithIds.put(R.id.labelCount, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DFragmentDeviceStairClimberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Indices run from 0 to 16, so 17 slots; a new id entry needs an index below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceStairClimberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot numbers. For example, slot 4
        // goes to labelDrag and slot 7 to tvCount. Zero observed fields leaves onFieldChange with
        // nothing to track.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // These views were tagged for mapping; their tags are reset to null once found.
        this.labelDrag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDistance.setTag(null);
        this.tvDrag.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        // Links this binding to its root view so it can be looked up from there.
        setRootTag(root);
        // Called after every field is set, so the first executeBindings has bit 0x4 and runs both
        // the visibility and typeface steps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x2, which is safe to drop because 0x4 also satisfies the 0x6
            // test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction or any setBean or invalidateAll until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so callers can tell nothing was bound; a mismatched type fails
        // at the cast.
        if (BR.v == variableId) {
            setV((DeviceStairClimberFragment) variable);
        }
        else if (BR.bean == variableId) {
            setBean((DeviceDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceStairClimberFragment V) {
        // Stores the fragment without marking anything dirty, since no binding step reads it.
        this.mV = V;
    }
    @Override
    public void setBean(@Nullable com.evvevik.common.bean.DeviceDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Fires the bean property change, then schedules the rebind through the parent so the
        // views update on the next pass.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a concurrent setBean lands in a
            // fresh bit and runs on the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.common.bean.DeviceDetailBean bean = mBean;
        int dragVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x6L) != 0) {
            // read bean.supportResistanceEcho() ? View.VISIBLE : View.GONE
            boolean supportResistanceEcho = bean != null && bean.isSupportResistanceEcho() == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (!supportResistanceEcho) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!supportResistanceEcho) {
                dragVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.labelDrag.setVisibility(dragVisibility);
            this.tvDrag.setVisibility(dragVisibility);
        }
        // Skipped when only the bean changed (flags 0x2); with flags 0x4 or 0x6 the typeface is
        // applied to all six value fields.
        if ((dirtyFlags & 0x4L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvCount, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDistance, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDrag, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvFrequency, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvKcal, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
        }
    }
}
