/*
 * Binds one device row to a DeviceListBean.Records value: the bean's cover goes to the image view,
 * and its Bluetooth name and model name go to two text views. setBean stores the bean, sets dirty
 * bit 0x2 and requests a rebind. executeBindings later copies the bits under the lock, clears
 * them, and writes the views when bit 0x2 or the invalidate-all bit 0x4 is set. The dialog
 * variable is kept in mV, but executeBindings never reads it.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDialogDeviceListItemBindingImpl extends BaseDialogDeviceListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by resource ID and fill slots 4 and 5 of the six-slot array
        // that mapBindings returns; slots 0 to 3 are the tagged views that this class writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMerit, 4);
        sViewsWithIds.put(R.id.layoutHeartRateCoachTag, 5);
    }

    public BaseDialogDeviceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once. The private constructor then passes the views in the
        // superclass's parameter order, which differs from slot order: slot 1 is the image and
        // slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BaseDialogDeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing the binding tags after mapping frees each view's tag, while setRootTag lets the
        // binding be found again from its root view.
        this.ivDeviceImg.setTag(null);
        this.rlContent.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDeviceType.setTag(null);
        setRootTag(root);
        // Forces the first pass to fill every view even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because bit 0x4 alone matches the 0x6 mask in
                // executeBindings.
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
        // Returns true only for BR.v and BR.bean, so a caller can tell whether this layout accepts
        // the variable.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.DeviceListDialog) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.cc.control.bean.DeviceListBean.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.common.dialog.DeviceListDialog V) {
        // Only the reference is stored, with no dirty bit and no rebind; the views are refreshed
        // by a later setBean or invalidateAll pass.
        this.mV = V;
    }
    @Override
    public void setBean(@Nullable com.cc.control.bean.DeviceListBean.Records Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        // Sets bit 0x2 and asks the framework to schedule executeBindings; several calls before
        // that pass runs share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a setBean that arrives during
            // the pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCover = null;
        java.lang.String beanBluetoothName = null;
        java.lang.String beanModelName = null;
        com.cc.control.bean.DeviceListBean.Records bean = mBean;
        java.lang.String tvDeviceTypeResourcesGetStringBaseStringDeviceTypeBeanModelName = null;

        // Example: a modelName of "A1" gives the device-type resource string followed by "A1".
        // With a null bean or a null model name, Java string concatenation appends the text
        // "null", while the name view and the image get null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.cover
                    beanCover = bean.getCover();
                    // read bean.bluetoothName
                    beanBluetoothName = bean.getBluetoothName();
                    // read bean.modelName
                    beanModelName = bean.getModelName();
                }


                // read tvDeviceType.resources.getString(R.string.base_string_device_type) + bean.modelName
                tvDeviceTypeResourcesGetStringBaseStringDeviceTypeBeanModelName = tvDeviceType.getResources().getString(R.string.base_string_device_type) + beanModelName;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover URL is passed to the vbImgUrl helper together with fixed zero and false
            // arguments.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivDeviceImg, beanCover, 0, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanBluetoothName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceType, tvDeviceTypeResourcesGetStringBaseStringDeviceTypeBeanModelName);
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
