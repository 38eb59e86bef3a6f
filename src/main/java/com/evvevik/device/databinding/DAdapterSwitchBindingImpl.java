/*
 * Concrete binding for one switch-adapter row. It casts six mapped view slots and tracks the
 * single bean variable with one dirty bit plus an invalidate-all bit. On each pass it writes the
 * bean's cover, Bluetooth name and merit-based visibility into the views. Setters only mark bits
 * and request a rebind; executeBindings takes and clears them under the lock and applies
 * everything whenever either bit is set.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class DAdapterSwitchBindingImpl extends DAdapterSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvSwitch and tvWeightManager occupy slots 4 and 5 and have ids only. Slots 0 to 3 hold
        // the root, ivDevice, an ImageView without a public field, and tvDeviceName, and the
        // constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSwitch, 4);
        sViewsWithIds.put(R.id.tvWeightManager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This ImageView has no public field. Its visibility is VISIBLE only when bean.isMerit()
     * returns 1, and GONE otherwise or when there is no bean.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    public DAdapterSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DAdapterSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDeviceName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Here 0x2 is the invalidate-all bit because 0x1 belongs to bean. The 0x3 mask in
     * executeBindings accepts either bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.bean is accepted; any other id returns false. A non-Records object for BR.bean
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((DeviceListBean.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable DeviceListBean.Records Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    /**
     * Returns false because nothing inside the bean is observed. Edits to the same bean object
     * need another setBean or invalidateAll call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and clearing the flags under the lock lets a concurrent setBean mark a fresh bit for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanGetCover = null;
        java.lang.String beanGetBluetoothName = null;
        boolean beanIsMeritEqual1 = false;
        int beanIsMeritEqual1Vi = 0;
        com.cc.control.bean.DeviceListBean.Records bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, cover and name stay null and the merit flag stays false. The
                // row then passes null text to tvDeviceName and hides mboundView2.
                if (bean != null) {
                    // read bean.cover
                    beanGetCover = bean.getCover();
                    // read bean.bluetoothName
                    beanGetBluetoothName = bean.getBluetoothName();
                    // read bean.merit
                    int beanMerit = bean.isMerit();


                    // read bean.merit == 1
                    beanIsMeritEqual1 = (beanMerit) == (1);
                }
            // Bits 0x8 and 0x4 record the merit branch in the local copy only; the visibility
            // below is taken from the computed value.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsMeritEqual1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read bean.merit == 1 ? View.VISIBLE : View.GONE
                beanIsMeritEqual1Vi = ((beanIsMeritEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same 0x3 mask as the computation, so these calls always see this pass's values
        // or the null-bean defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbImgUrl(this.ivDevice, beanGetCover, 0, false, 0, 0, 0, 0, 0);
            this.mboundView2.setVisibility(beanIsMeritEqual1Vi);
            // TextViewBindingAdapter.setText writes the bean's Bluetooth name into tvDeviceName.
            TextViewBindingAdapter.setText(this.tvDeviceName, beanGetBluetoothName);
        }
    }
    // dirty flags: 0x1L = bean
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
