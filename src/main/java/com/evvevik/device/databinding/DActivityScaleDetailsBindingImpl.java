/*
 * Connects the scale-details screen to its data. The bean's cover URL goes to the ivDeviceIcon
 * image loader, and a ScaleDetailsActivity becomes the click handler of eight text views. The
 * constructor resolves 19 slots with no included layouts and no observed fields. Flag 0x1 marks V,
 * 0x2 marks bean, and 0x4 marks a full refresh. Each setter ORs in its own bit and requests a
 * rebind. executeBindings reads and clears the flags under the lock, then recomputes only the
 * parts whose masks match.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityScaleDetailsBindingImpl extends DActivityScaleDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 18 hold id-only views; slots 1 to 9 hold the views that receive bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layerFunction, 10);
        sViewsWithIds.put(R.id.tvIsMerit, 11);
        sViewsWithIds.put(R.id.tvDeviceName, 12);
        sViewsWithIds.put(R.id.tvDeviceType, 13);
        sViewsWithIds.put(R.id.tvLine1, 14);
        sViewsWithIds.put(R.id.tvLine2, 15);
        sViewsWithIds.put(R.id.tvLine3, 16);
        sViewsWithIds.put(R.id.tvLine4, 17);
        sViewsWithIds.put(R.id.rlAddDevice, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityScaleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: root 0, bound views 1 to 9, id-only views 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DActivityScaleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange has no cases; view arguments follow the
        // parent's order, so slot 10 (layerFunction) is second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared on the root and the nine views that carry bindings.
        this.ivDeviceIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdd.setTag(null);
        this.tvEntertainment.setTag(null);
        this.tvMark.setTag(null);
        this.tvOta.setTag(null);
        this.tvProducts.setTag(null);
        this.tvScaleUser.setTag(null);
        this.tvStart.setTag(null);
        this.tvUnBind.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x4; the masks 0x6 and 0x5 both contain it, so the
                // image and all eight click bindings are applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.v and BR.bean; any other id returns false without storing.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.ScaleDetailsActivity) variable);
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
    public void setV(@Nullable com.evvevik.device.healthviews.ScaleDetailsActivity V) {
        this.mV = V;
        synchronized(this) {
            // Sets only the V bit, so the next pass rebinds clicks but not the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.cc.control.bean.DeviceListBean.Records Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Sets only the bean bit, so the next pass reloads the image without touching click
            // handlers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step so concurrent setter bits survive to
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.ScaleDetailsActivity v = mV;
        com.cc.control.bean.DeviceListBean.Records bean = mBean;
        // Stays null when bean is null, and that null is what vbImgUrl then receives.
        java.lang.String beanCover = null;

        // 0x6 is bean (0x2) plus full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.cover
                    beanCover = bean.getCover();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the cover URL, possibly null, with fixed literal arguments.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivDeviceIcon, beanCover, 0, false, 0, 0, 0, 0, 0);
        }
        // 0x5 is V (0x1) plus full refresh (0x4). After setBean alone, dirty is 0x2: 0x2 & 0x6 is
        // non-zero, so the image reloads, while 0x2 & 0x5 is zero, so clicks stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAdd, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvEntertainment, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMark, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvOta, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvProducts, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvScaleUser, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStart, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUnBind, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): V
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
