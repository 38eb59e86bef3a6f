/*
 * Binds a device-row layout to a device detail bean. The constructor maps the inflated view tree
 * into a slot array, hands the views to the parent class and schedules a first pass. Setters
 * record what changed as bits in mDirtyFlags. executeBindings later reads and clears those bits
 * under a lock and updates only the views that depend on them. Bit 0x2 marks a new bean and drives
 * the visibility of the drag label and value; bit 0x4 marks a full refresh, which also applies the
 * typeface to the six value fields.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceRowFragment;

public class DFragmentDeviceRowBindingImpl extends DFragmentDeviceRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives these view ids fixed slots 8 through 16 in the bindings array; slot 0 is the root
        // and slots 1 through 7 are the views whose tags the constructor clears.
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

    public DFragmentDeviceRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 slots cover indices 0 to 16, so any index added to the id table must stay below
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent constructor's parameter order, not slot order, so each cast index
        // must match the view its parameter names. The 0 is the number of observed local fields,
        // which is why onFieldChange has nothing to handle.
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
        // These views carried tags during mapping; clearing them leaves getTag null for any other
        // code that reads it.
        this.labelDrag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDistance.setTag(null);
        this.tvDrag.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last so the first pass sees a fully built object; it sets bit 0x4, so both the
        // typeface and visibility steps run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x4 already lies inside the 0x6 mask, so a pending bean bit
            // is covered by the full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction, invalidateAll or setBean, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id this layout does not declare returns false, so the caller can tell the variable
        // was ignored; a value of the wrong type fails in the cast.
        if (BR.v == variableId) {
            setV((DeviceRowFragment) variable);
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
    public void setV(@Nullable DeviceRowFragment V) {
        // Only stores the fragment: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mV.
        this.mV = V;
    }
    @Override
    public void setBean(@Nullable com.evvevik.common.bean.DeviceDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of the bean property are told first; the views themselves change only when
        // executeBindings runs.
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
            // Copying and clearing under the setters' lock means a setBean arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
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
        // Only a full refresh reaches this step. After a lone setBean (flags 0x2) the visibility
        // changes but the typeface is not reapplied; with construction plus setBean (0x6) both
        // steps run.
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
