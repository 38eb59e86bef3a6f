/*
 * Fills the NFC screen's cover image, name text and tvType from a BluetoothBean.DeviceDetails. It
 * hands the NfcActivity to the helpers bound on the close layout and the submit text. setV and
 * setBean store their variable, set its dirty bit under the lock, notify observers and request a
 * rebind. executeBindings then reads a snapshot of the bits and reruns only the bean bindings,
 * only the activity bindings, or both. No included layouts or observable fields are tracked, so
 * onFieldChange has nothing to report.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityNfcBindingImpl extends DActivityNfcBinding {

    /**
     * There are no included layouts; slots come from binding tags and the two ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // layoutContent and tvClose carry ids but no binding expressions; they land in slots 5 and
        // 6 of the seven-slot array.
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.tvClose, 6);
    }

    public DActivityNfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DActivityNfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, passed as layoutClose. Slots 1 to 4 are tvType, ivCover,
        // tvContent and tvSubmit.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings read, on each view that carries a binding expression.
        this.ivCover.setTag(null);
        this.layoutClose.setTag(null);
        this.tvContent.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Resets the all-ones start value to the single full-rebind bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, 0x6 and 0x5, so this bit alone reruns every binding on
                // the next pass.
                mDirtyFlags = 0x4L;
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
        if (BR.v == variableId) {
            setV((com.evvevik.device.NfcActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.cc.control.bean.BluetoothBean.DeviceDetails) variable);
        }
        else {
            // Ids other than BR.v and BR.bean are rejected with false, and no field changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.NfcActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 marks v. A pass with only this bit rebinds the two click helpers (0x1 & 0x5
            // = 1) and skips the bean bindings (0x1 & 0x6 = 0).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.cc.control.bean.BluetoothBean.DeviceDetails Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks bean. Alone it gives 0x2 & 0x6 = 2 and 0x2 & 0x5 = 0, so only the
            // image, name and visibility bindings rerun.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields were registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so bits set by a concurrent setter survive into the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // bean.equipName
        java.lang.String beanEquipName = null;
        // bean.lanvoria
        int beanLanvoria = 0;
        // bean.image
        java.lang.String beanImage = null;
        // v
        com.evvevik.device.NfcActivity subtitle = mV;
        // bean
        com.cc.control.bean.BluetoothBean.DeviceDetails bean = mBean;
        // bean != null
        boolean beanJavaLangObjectNull = false;

        beanJavaLangObjectNull = (bean) != (null);
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null bean the locals keep null, 0 and null, so the image and text are
                // bound to null and vbViewVisible receives 0.
                if (beanJavaLangObjectNull) {
                    beanEquipName = bean.getEquipName();
                    // The boolean becomes 1 or 0 because vbViewVisible is called with an int.
                    beanLanvoria = bean.isLanvoria() ? 1 : 0;
                    beanImage = bean.getImage();
                }
        }

        // 0xf covers all three bits, so a pass with no bits set binds nothing.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                    com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, beanImage, 0, false, 0, 0, 0, 0, 0);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanEquipName);
                    com.v.base.utils.UiDataBindingComponentKt.vbViewVisible(this.tvType, beanLanvoria);
            }
            if((dirtyFlags & 0x5L) != 0) {
                    // Both helpers receive the same activity, which may be null, and rerun when
                    // bit 0x1 or 0x4 is set.
                    com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.layoutClose, subtitle);
            }
            if((dirtyFlags & 0x5L) != 0) {
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, subtitle);
            }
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
