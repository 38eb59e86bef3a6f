/*
 * Implements the device item binding. It fills the view fields from a seven-slot array and shows
 * the item's cover image plus a second image whose visibility follows the bean. setBean stores the
 * record, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits under the lock. When either bit is set, it reads
 * cover and isMerit() from the bean, turns isMerit() into VISIBLE or GONE, and applies both
 * results.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityHealthDeviceItemBindingImpl extends DActivityHealthDeviceItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the four text views without binding expressions are located by id, in slots 3 to 6.
        // Slots 0 to 2 are the root, ivDevice and mboundView2, which carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeviceName, 3);
        sViewsWithIds.put(R.id.tvDeviceModel, 4);
        sViewsWithIds.put(R.id.tvUnbind, 5);
        sViewsWithIds.put(R.id.tvConnect, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public DActivityHealthDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the highest index cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DActivityHealthDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 has no public field. It is held here because executeBindings sets its
        // visibility.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier bits are replaced with 0x2, so the next pass re-reads the whole
                // bean.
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
        if (BR.bean == variableId) {
            // Any id other than bean returns false, and a value of another type fails at the cast.
            setBean((com.cc.control.bean.DeviceListBean.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.cc.control.bean.DeviceListBean.Records Bean) {
        // The record is stored before the dirty bit is set, so the pass that sees 0x1 reads this
        // record.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // The bits are snapshotted and cleared under the lock, so a setBean during this pass
            // leads to a later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCover = null;
        com.cc.control.bean.DeviceListBean.Records bean = mBean;
        // This variable first holds the raw isMerit() value and is later overwritten with the
        // visibility constant. It stays 0 when bean is null.
        int beanIsMeritMboundView2VISIBLEMboundView2GONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, beanCover stays null and the flag stays 0. The image then gets
                // a null address, and mboundView2 is hidden.
                if (bean != null) {
                    // read bean.cover
                    beanCover = bean.getCover();
                    // read bean.isMerit()
                    beanIsMeritMboundView2VISIBLEMboundView2GONE = bean.isMerit();
                }


                // read bean.isMerit() == 1
                boolean beanIsMerit1 = (beanIsMeritMboundView2VISIBLEMboundView2GONE) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsMerit1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.isMerit() == 1 ? View.VISIBLE : View.GONE
                beanIsMeritMboundView2VISIBLEMboundView2GONE = ((beanIsMerit1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // beanCover is passed exactly as read, null included, with the remaining arguments
            // fixed at zero and false.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivDevice, beanCover, 0, false, 0, 0, 0, 0, 0);
            // Only an exact 1 shows the image. isMerit() of 1 gives VISIBLE, while 0, 2 or a null
            // bean give GONE.
            this.mboundView2.setVisibility(beanIsMeritMboundView2VISIBLEMboundView2GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.isMerit() == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): bean.isMerit() == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
