/*
 * Concrete binding for the bicycle layout. It maps the inflated view tree into typed fields and
 * then keeps two rules in step with the data. The drag label and value are shown only when
 * bean.isSupportResistanceEcho() returns 1. The six value text views get vbTypeface with 1, but
 * only after a full invalidation. setBean and invalidateAll set bits in mDirtyFlags and request a
 * rebind, and executeBindings later takes those bits and applies only the matching updates. Bit
 * 0x2 stands for bean and 0x4 for a full invalidation. setV marks nothing, so changing v alone
 * never leads to executeBindings.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentDeviceBicycleBindingImpl extends DFragmentDeviceBicycleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id. The value is their slot in the
        // bindings array: for example, R.id.flowData lands in slot 12, which the constructor
        // passes as flowData. Slots 1 to 7 hold the views with expressions, and slot 0 holds the
        // root.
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
    /**
     * Root ConstraintLayout from slot 0. Here it is used only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DFragmentDeviceBicycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, which is the root in slot 0 plus 16 child views. Every index the
        // private constructor reads must therefore stay below 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceBicycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument after root is 0 local observable fields, which is why onFieldChange
        // has no case to handle.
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
        // Resets to null the tags of slots 1 to 7, whose layout tags mapBindings has already read.
        this.labelDrag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvDistance.setTag(null);
        this.tvDrag.setTag(null);
        this.tvFrequency.setTag(null);
        this.tvKcal.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root view, then queues the first executeBindings pass through
        // invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which replaces the all-ones starting value with 0x4.
                // That one bit passes both the typeface check (0x4) and the visibility check
                // (0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. An object of the wrong
        // type fails at the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceBicycleFragment) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.common.bean.DeviceDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment. It sets no dirty bit, sends no notifyPropertyChanged and requests
     * no rebind.
     */
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceBicycleFragment V) {
        this.mV = V;
    }
    public void setBean(@Nullable com.evvevik.common.bean.DeviceDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // executeBindings tests this 0x2 bit, through mask 0x6, to work out the drag
            // visibility again.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners for BR.bean, then only schedules executeBindings, so several setter
        // calls in a row are handled in one pass.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is reported as not
        // handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // new bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.common.bean.DeviceDetailBean bean = mBean;
        // read !bean.supportResistanceEcho ? View.GONE : View.VISIBLE
        int beanSupportResistanceEchoNotViewGONEViewVISIBLE = 0;
        // Mask 0x6 matches a new bean (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // read bean.supportResistanceEcho
            boolean beanSupportResistanceEcho = false;
            // read !bean.supportResistanceEcho
            boolean beanSupportResistanceEchoNot = false;

            // A null bean leaves the flag false. Otherwise only a value of exactly 1 counts: for
            // example, 0 or 2 give false, so the drag views become GONE.
            if (bean != null) {
                // read bean.supportResistanceEcho
                beanSupportResistanceEcho = bean.isSupportResistanceEcho() == 1;
            }
            // read !bean.supportResistanceEcho
            beanSupportResistanceEchoNot = !beanSupportResistanceEcho;
            // Records the chosen branch in the local copy only; the shared mDirtyFlags is not
            // changed.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanSupportResistanceEchoNot) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !bean.supportResistanceEcho ? View.GONE : View.VISIBLE
                beanSupportResistanceEchoNotViewGONEViewVISIBLE = ((beanSupportResistanceEchoNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The label and value share one computed visibility, so they always appear or
            // disappear together.
            this.labelDrag.setVisibility(beanSupportResistanceEchoNotViewGONEViewVISIBLE);
            this.tvDrag.setVisibility(beanSupportResistanceEchoNotViewGONEViewVISIBLE);
        }
        // Only a full invalidation sets 0x4, either from the constructor or from a later
        // invalidateAll call. So the typeface is applied then, and not on a bean change.
        if ((dirtyFlags & 0x4L) != 0) {

            DataBindingXmlExtKt.vbTypeface(this.tvCount, java.lang.Integer.parseInt("1"));
            DataBindingXmlExtKt.vbTypeface(this.tvDistance, java.lang.Integer.parseInt("1"));
            DataBindingXmlExtKt.vbTypeface(this.tvDrag, java.lang.Integer.parseInt("1"));
            DataBindingXmlExtKt.vbTypeface(this.tvFrequency, java.lang.Integer.parseInt("1"));
            DataBindingXmlExtKt.vbTypeface(this.tvKcal, java.lang.Integer.parseInt("1"));
            DataBindingXmlExtKt.vbTypeface(this.tvTime, java.lang.Integer.parseInt("1"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
