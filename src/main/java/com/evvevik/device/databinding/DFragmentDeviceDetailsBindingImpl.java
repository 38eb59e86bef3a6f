/*
 * Concrete binding for the device details layout. The constructor maps 21 slots of the view tree
 * into fields, clears the binding tags and queues a first pass. setV sets bit 0x1 and setBean sets
 * bit 0x2, and each one notifies listeners and requests a rebind; invalidateAll sets 0x4.
 * executeBindings reads the bean under mask 0x6 to load the cover image and set three
 * visibilities, and reads v under mask 0x5 to pass the fragment to vbClick on six views. So a new
 * bean does not repeat the vbClick calls, and a new fragment does not reload the image.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentDeviceDetailsBindingImpl extends DFragmentDeviceDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expression are found by id and placed in slots 11 to 20. For example,
        // R.id.ivConnectStatus goes to slot 11 and becomes the first view argument. Slots 1 to 10
        // hold the views with expressions, and slot 0 holds the root.
        sViewsWithIds.put(R.id.ivConnectStatus, 11);
        sViewsWithIds.put(R.id.tvConnectStatus, 12);
        sViewsWithIds.put(R.id.tvDeviceName, 13);
        sViewsWithIds.put(R.id.tvDeviceType, 14);
        sViewsWithIds.put(R.id.llDetailTag, 15);
        sViewsWithIds.put(R.id.tvPeculiarity, 16);
        sViewsWithIds.put(R.id.tvLine2, 17);
        sViewsWithIds.put(R.id.tvTip, 18);
        sViewsWithIds.put(R.id.tvVersion, 19);
        sViewsWithIds.put(R.id.tvLine3, 20);
    }
    /**
     * Root FrameLayout from slot 0. Here it is used only to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DFragmentDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, which is the root plus 20 child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DFragmentDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[8]
            );
        // Clears the tags of the views in slots 1 to 10 after mapBindings has read them.
        this.ivDeviceIcon.setTag(null);
        this.llConnect.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHelp.setTag(null);
        this.tvIsMerit.setTag(null);
        this.tvLine4.setTag(null);
        this.tvMark.setTag(null);
        this.tvPlay.setTag(null);
        this.tvProducts.setTag(null);
        this.tvUpdate.setTag(null);
        this.vHelpCenter.setTag(null);
        // Stores this binding on the root, then queues the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own matches both mask 0x6 and mask 0x5, so one full invalidation runs
                // every update again. Assigning also replaces the all-ones starting value.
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
        // Returns false for an id other than v or bean. A wrongly typed object fails at the cast.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceSportFragment) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.cc.control.bean.DeviceListBean.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.device.sportviews.DeviceSportFragment V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 matches only mask 0x5, so changing v runs just the vbClick calls again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    public void setBean(@Nullable com.cc.control.bean.DeviceListBean.Records Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6, so a new bean updates the image and visibilities but
            // not vbClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every notification is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the flags and zeroing them under the lock keeps any bit that a setter sets
            // during this pass for the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.device.sportviews.DeviceSportFragment v = mV;
        // Despite its name, this local receives bean.getCover(), the string passed to vbImgUrl.
        java.lang.String bean = null;
        // This is the Records bean itself. The null check below guards every read from it.
        com.cc.control.bean.DeviceListBean.Records beanJavaLangObjectNull = mBean;
        int beanIntegerOneBeanIsMeritViewVISIBLEViewGONE = 0;
        java.lang.String beanJavaLangStringProductManualEmpty = null;
        int beanJavaLangStringHelpCenterEmptyViewGONEViewVISIBLE = 0;
        java.lang.String beanJavaLangStringHelpCenterEmpty = null;
        boolean beanJavaLangStringProductManualEmpty_1 = false;
        boolean beanJavaLangStringHelpCenterEmpty_1 = false;
        int beanJavaLangStringProductManualEmptyViewGONEViewVISIBLE = 0;
        boolean beanIntegerOneBeanIsMerit = false;

        // Runs on a new bean (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean every derived value keeps its default: a null cover, null
                // productManual and helpCenter, and isMerit false. tvIsMerit then ends up GONE.
                if (beanJavaLangObjectNull != null) {
                    // read bean.cover
                    bean = beanJavaLangObjectNull.getCover();
                    // read bean.productManual
                    beanJavaLangStringProductManualEmpty = beanJavaLangObjectNull.getProductManual();
                    // read bean.helpCenter
                    beanJavaLangStringHelpCenterEmpty = beanJavaLangObjectNull.getHelpCenter();
                    // read bean.isMerit
                    beanIntegerOneBeanIsMerit = (beanJavaLangObjectNull.isMerit()) == (1);
                }


                // Records the branch in the local copy only.
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIntegerOneBeanIsMerit) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // A null productManual skips isEmpty and leaves the flag false, so tvLine4 stays
                // VISIBLE. Only a non-null string with isEmpty() true hides it.
                if (beanJavaLangStringProductManualEmpty != null) {
                    // read bean.productManual.isEmpty()
                    beanJavaLangStringProductManualEmpty_1 = beanJavaLangStringProductManualEmpty.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanJavaLangStringProductManualEmpty_1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The same rule applies to helpCenter and vHelpCenter: a null helpCenter gives
                // VISIBLE, and a string of length 0 gives GONE.
                if (beanJavaLangStringHelpCenterEmpty != null) {
                    // read bean.helpCenter.isEmpty()
                    beanJavaLangStringHelpCenterEmpty_1 = beanJavaLangStringHelpCenterEmpty.isEmpty();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanJavaLangStringHelpCenterEmpty_1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read bean.isMerit == 1 ? View.VISIBLE : View.GONE
                beanIntegerOneBeanIsMeritViewVISIBLEViewGONE = ((beanIntegerOneBeanIsMerit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.productManual.isEmpty() ? View.GONE : View.VISIBLE
                beanJavaLangStringProductManualEmptyViewGONEViewVISIBLE = ((beanJavaLangStringProductManualEmpty_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read bean.helpCenter.isEmpty() ? View.GONE : View.VISIBLE
                beanJavaLangStringHelpCenterEmptyViewGONEViewVISIBLE = ((beanJavaLangStringHelpCenterEmpty_1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Image and visibility updates need the bean-related bits only.
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover may be null when the bean is null. The other arguments are the same
            // literals on every pass.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivDeviceIcon, bean, 0, false, 0, 0, 0, 0, 0);
            // Only an isMerit of exactly 1 shows tvIsMerit; any other value hides it.
            this.tvIsMerit.setVisibility(beanIntegerOneBeanIsMeritViewVISIBLEViewGONE);
            this.tvLine4.setVisibility(beanJavaLangStringProductManualEmptyViewGONEViewVISIBLE);
            this.vHelpCenter.setVisibility(beanJavaLangStringHelpCenterEmptyViewGONEViewVISIBLE);
        }
        // Mask 0x5 matches a new v (0x1) or a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // Each of the six views receives the same fragment through vbClick. A null v is passed
            // on as it is.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llConnect, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvHelp, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMark, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvPlay, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvProducts, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUpdate, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
