/*
 * Concrete binding that finds all seventeen views in one pass, hands sixteen of them to the parent
 * constructor and keeps the root itself. On a rebind it applies vbTypeface with argument 1 to the
 * six value TextViews. Those calls run only under flag 0x4, which only invalidateAll sets, so they
 * happen after construction and after each full invalidation. setV and setBean store their values
 * without marking anything dirty, and executeBindings reads neither variable. mDirtyFlags, guarded
 * by synchronizing on this, is the state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentDeviceStairMastersBindingImpl extends DFragmentDeviceStairMastersBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource id of each view that has an id but no binding expression to its slot, 7 to
     * 16; slots 0 to 6 hold the root and the six value TextViews.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flowTime, 7);
        sViewsWithIds.put(R.id.flowLabelTime, 8);
        sViewsWithIds.put(R.id.labelTime, 9);
        sViewsWithIds.put(R.id.labelKcal, 10);
        sViewsWithIds.put(R.id.labelWatt, 11);
        sViewsWithIds.put(R.id.flowData, 12);
        sViewsWithIds.put(R.id.flowLabel, 13);
        sViewsWithIds.put(R.id.labelGrade, 14);
        sViewsWithIds.put(R.id.labelFrequency, 15);
        sViewsWithIds.put(R.id.labelCount, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DFragmentDeviceStairMastersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 17 slots, matching the
        // highest index 16; adding a view to the layout means the size must grow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceStairMastersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot pairing, for example: tvTime is slot 1, tvKcal 2, tvWatt 3, tvGrade 4, tvFrequency
        // 5, tvCount 6, flowData 12. A local field count of 0 means no observable fields are
        // tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that let mapBindings locate the root and bound views; setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvGrade.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        this.tvWatt.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which applies the typefaces.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones starting value with 0x4, the
                // only flag executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and after each invalidateAll, until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for BR.v and BR.bean and false for any other id.
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceStairMastersFragment) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.common.bean.DeviceDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceStairMastersFragment V) {
        // Only stores the value; no flag is set and no rebind requested, and executeBindings never
        // reads mV.
        this.mV = V;
    }

    @Override
    public void setBean(@Nullable com.evvevik.common.bean.DeviceDetailBean Bean) {
        // Likewise stored only; no binding step in this class reads mBean.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so an invalidateAll arriving during the
            // view updates leaves a fresh flag and another rebind request instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x4, so the test passes and all six calls run;
        // a second pass with no invalidateAll in between sees 0 and does nothing.
        if ((dirtyFlags & 0x4L) != 0) {
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvCount, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvFrequency, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvGrade, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvKcal, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvWatt, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
