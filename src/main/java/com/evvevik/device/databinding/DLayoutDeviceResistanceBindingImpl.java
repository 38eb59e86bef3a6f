/*
 * Concrete binding for d_layout_device_resistance: it finds all 24 views in one pass, stores them
 * in the base class fields, and applies the layout's expressions when a rebind runs. Its only
 * state is the bit mask mDirtyFlags, guarded by synchronized(this). Bit 0x1 marks that v changed,
 * and bit 0x2 marks a full invalidation. setV and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the mask, then reapplies only the groups whose bits were
 * set.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DLayoutDeviceResistanceBindingImpl extends DLayoutDeviceResistanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 4 are not listed here, so mapBindings fills them from tagged views rather than from ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flowResistance, 5);
        sViewsWithIds.put(R.id.tvResistanceTitle, 6);
        sViewsWithIds.put(R.id.ivDown, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.ivUp, 9);
        sViewsWithIds.put(R.id.flowBicycleSlope, 10);
        sViewsWithIds.put(R.id.tvBicycleSlopeTitle, 11);
        sViewsWithIds.put(R.id.ivDownSlopeBicycle, 12);
        sViewsWithIds.put(R.id.progressBarSlope, 13);
        sViewsWithIds.put(R.id.ivUpSlopeBicycle, 14);
        sViewsWithIds.put(R.id.flowSpeed, 15);
        sViewsWithIds.put(R.id.flowTvSpeed, 16);
        sViewsWithIds.put(R.id.flowLeft, 17);
        sViewsWithIds.put(R.id.flowRight, 18);
        sViewsWithIds.put(R.id.flowSlope, 19);
        sViewsWithIds.put(R.id.flowTvSlope, 20);
        sViewsWithIds.put(R.id.tvBgSlope, 21);
        sViewsWithIds.put(R.id.ivSlopeDown, 22);
        sViewsWithIds.put(R.id.ivSlopeUp, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and returns an array of 24 slots, one per index read in the
     * private constructor.
     */
    public DLayoutDeviceResistanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DLayoutDeviceResistanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // flowBicycleSlope comes first and is read from slot 10, and tvSlope comes from slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[19]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (com.evvevik.common.view.HorizontalProgressBarControl) bindings[8]
            , (com.evvevik.common.view.HorizontalProgressBarControl) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the four bound views once they have been mapped. The
        // root then receives this binding through setRootTag, so the binding can be looked up from
        // the view.
        this.mboundView0.setTag(null);
        this.tvSlope.setTag(null);
        this.tvSpeed3.setTag(null);
        this.tvSpeed6.setTag(null);
        this.tvSpeed9.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This call replaces that
        // with 0x2, so the first executeBindings applies both the typefaces and the clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped. Nothing is lost, because
                // the click block tests 0x3 and therefore still runs on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use. Any set bit means executeBindings
        // still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.v, and any other id leaves all state untouched. A value of the
        // wrong type for v fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceResistanceView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceResistanceView V) {
        // The field is written before the lock, and only the dirty bit is set inside it. Example:
        // a mask of 0 becomes 0x1, and the next pass skips the 0x2 typeface block but reruns the
        // 0x3 click block.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that BR.v changed, then schedules executeBindings.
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
        // Copies and clears the mask under the lock. A setV that arrives during the pass then sets
        // a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mV once into a local, so all three click bindings see the same value.
        com.evvevik.device.sportviews.DeviceResistanceView v = mV;
        // The typeface arguments are constant, so they are applied only on a full invalidation
        // (bit 0x2) and not when v changes.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSlope, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSpeed3, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSpeed6, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSpeed9, 1);
        }
        // Mask 0x3 covers both bits, so the clicks are rebound when v changed or when everything
        // was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSpeed3, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSpeed6, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSpeed9, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
