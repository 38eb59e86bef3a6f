/*
 * Concrete binding that maps seventeen views, then on each rebind shows or hides the drag label
 * and value according to the bound bean. On a full invalidation it also applies vbTypeface with
 * argument 1 to six value TextViews. setBean stores the bean, sets flag 0x1 and requests a rebind;
 * invalidateAll sets flag 0x2. executeBindings takes and clears the flags under a lock, runs the
 * visibility step for either flag and runs the typeface step only for 0x2. mBean and mDirtyFlags
 * are the state these methods share.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentDeviceTechnogymBindingImpl extends DFragmentDeviceTechnogymBinding {

    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expression, mapped to slots 8 to 16; slots 1 to 7 hold the
     * tagged views, slot 4 being labelDrag because its visibility is bound.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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

    public DFragmentDeviceTechnogymBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indexes 0 to 16; the size must match the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceTechnogymBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot pairing: tvTime 1, tvKcal 2, tvDrag 3, labelDrag 4, tvDistance 5, tvFrequency 6,
        // tvCount 7, labelDistance 14. Local field count 0 means the bean is not observed,
        // matching onFieldChange returning false.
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
        // labelDrag carries a lookup tag like the value views because its visibility is bound, so
        // that tag is cleared as well.
        this.labelDrag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDistance.setTag(null);
        this.tvDrag.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones starting value, with 0x2, the only
                // flag that enables the typeface step; the 0x3 mask in executeBindings still lets
                // the visibility step run.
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
        // Only BR.bean is accepted; any other id returns false.
        if (BR.bean == variableId) {
            setBean((com.evvevik.common.bean.DeviceDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.common.bean.DeviceDetailBean Bean) {
        // The field is set before the flag, so a pass that sees 0x1 also sees the new bean.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its bean property changed, then schedules
        // executeBindings.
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
            // Taking and zeroing the flags under the lock means a setBean during the pass leaves
            // its own flag and rebind request, so no change is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one bean even if setBean runs
        // meanwhile.
        com.evvevik.common.bean.DeviceDetailBean bean = mBean;
        boolean beanIsSupportResistanceEchoBoolean0 = false;
        int beanIsSupportResistanceEchoViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the flag false, which hides the drag views; only an
                // isSupportResistanceEcho() value of exactly 1 makes them visible, and 0, 2 or any
                // other value hides them.
                if (bean != null) {
                    // read bean.isSupportResistanceEcho()
                    beanIsSupportResistanceEchoBoolean0 = bean.isSupportResistanceEcho() == 1;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsSupportResistanceEchoBoolean0) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !bean.isSupportResistanceEcho() ? View.GONE : View.VISIBLE
                beanIsSupportResistanceEchoViewGONEViewVISIBLE = ((beanIsSupportResistanceEchoBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a bean reporting 1 gives View.VISIBLE, while a bean reporting 0, or no bean,
        // gives View.GONE; since 0x2 also passes this mask, the first pass after construction
        // hides both drag views until such a bean is set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelDrag.setVisibility(beanIsSupportResistanceEchoViewGONEViewVISIBLE);
            this.tvDrag.setVisibility(beanIsSupportResistanceEchoViewGONEViewVISIBLE);
        }
        // Skipped when only setBean changed: flags of 0x1 fail this test, so typefaces are
        // reapplied once per invalidateAll, not once per bean.
        if ((dirtyFlags & 0x2L) != 0) {
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvCount, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDistance, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDrag, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvFrequency, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvKcal, 1);
                com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.isSupportResistanceEcho() is true
        flag 3 (0x8L): bean.isSupportResistanceEcho() is false
    flag mapping end*/
}
