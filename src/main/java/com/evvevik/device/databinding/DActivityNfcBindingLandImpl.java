/*
 * Binds d_activity_nfc for DActivityNfcBinding in the same way as DActivityNfcBindingImpl, with
 * the same slot layout, the same flag bits and the same binding calls. The device bean drives the
 * cover image, the name text and the int handed to vbViewVisible for tvType. The NfcActivity goes
 * to vbClickAnimatorOff on the close layout and to vbClick on the submit text. Setters only mark
 * bits, and executeBindings consumes them in one locked snapshot.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityNfcBindingLandImpl extends DActivityNfcBinding {

    /**
     * No includes, so only binding tags and the two ids below fill the seven slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are located by id and stored in slots 5 and 6; they receive no bindings.
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.tvClose, 6);
    }

    public DActivityNfcBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DActivityNfcBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is the close layout. The remaining tagged views fill slots 1 to 4, and
        // the 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used by mapBindings are set back to null once each view has been captured.
        this.ivCover.setTag(null);
        this.layoutClose.setTag(null);
        this.tvContent.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because bit 0x4 is inside both masks tested later, 0x6 and 0x5, setting only it
                // is enough to redo everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits matter, since it holds no included layouts.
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
            // An unknown variable id leaves state untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.NfcActivity V) {
        this.mV = V;
        synchronized(this) {
            // Setting v marks 0x1. For example, flags 0x1 give 0x1 & 0x5 = 1 (click helpers rerun)
            // and 0x1 & 0x6 = 0 (bean views untouched).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.cc.control.bean.BluetoothBean.DeviceDetails Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Setting bean marks 0x2. For example, flags 0x3 after both setters satisfy both
            // masks, so every binding reruns in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable local fields exist to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps concurrent setV or setBean calls from being lost
            // between the read and the reset.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // bean.equipName
        java.lang.String beanEquipName = null;
        // bean.lanvoria
        int beanLanvoria = 0;
        // v
        com.evvevik.device.NfcActivity subtitle = mV;
        // bean.image
        java.lang.String beanImage = null;
        // bean
        com.cc.control.bean.BluetoothBean.DeviceDetails bean = mBean;
        // bean != null
        boolean beanJavaLangObjectNull = false;

        beanJavaLangObjectNull = (bean) != (null);
        if ((dirtyFlags & 0x6L) != 0) {
                // All three bean values are read only for a non-null bean; otherwise their
                // defaults of null, 0 and null are bound.
                if (beanJavaLangObjectNull) {
                    beanEquipName = bean.getEquipName();
                    // isLanvoria is turned into 1 or 0 because vbViewVisible takes an int.
                    beanLanvoria = bean.isLanvoria() ? 1 : 0;
                    beanImage = bean.getImage();
                }
        }

        // Any of the three bits opens this block; with none set the pass ends without touching a
        // view.
        if ((dirtyFlags & 0xfL) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                    // The zero and false arguments are passed to vbImgUrl as fixed values on every
                    // call.
                    com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, beanImage, 0, false, 0, 0, 0, 0, 0);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanEquipName);
                    com.v.base.utils.UiDataBindingComponentKt.vbViewVisible(this.tvType, beanLanvoria);
            }
            if((dirtyFlags & 0x5L) != 0) {
                    // Rebinds only when the activity changed or everything was invalidated; the
                    // activity may be null.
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
