/*
 * Concrete binding for the user device details screen. It casts the mapped layout views into the
 * base class fields, tracks changed variables as bits in mDirtyFlags, and on each binding pass
 * copies bean data and the activity reference onto the views. Setters and invalidateAll only mark
 * bits under the object's lock and request a rebind. executeBindings later takes and clears those
 * bits and applies just the groups they select. Bean data drives the device image and five
 * visibility changes, while the activity reference is handed to vbClick for thirteen views. No
 * observable fields are tracked, so only setter calls or invalidateAll trigger updates.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.UserDeviceDetailActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class DActivityUserDeviceDetailsBindingImpl extends DActivityUserDeviceDetailsBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 18 to 49 of the bindings array. Those views get fields but no bound
     * values. Slots 0 to 17 hold the root and the seventeen views that executeBindings updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layerFunction, 18);
        sViewsWithIds.put(R.id.rlProgressElectricity, 19);
        sViewsWithIds.put(R.id.iv_electricity, 20);
        sViewsWithIds.put(R.id.progress_electricity, 21);
        sViewsWithIds.put(R.id.tvElectricity, 22);
        sViewsWithIds.put(R.id.ivConnectStatus, 23);
        sViewsWithIds.put(R.id.tvConnectStatus, 24);
        sViewsWithIds.put(R.id.tvDeviceName, 25);
        sViewsWithIds.put(R.id.tvDeviceType, 26);
        sViewsWithIds.put(R.id.llDetailTag, 27);
        sViewsWithIds.put(R.id.tvPeculiarity, 28);
        sViewsWithIds.put(R.id.tvResistance, 29);
        sViewsWithIds.put(R.id.tvResistanceStatus, 30);
        sViewsWithIds.put(R.id.layoutTools, 31);
        sViewsWithIds.put(R.id.tvLine0, 32);
        sViewsWithIds.put(R.id.tvRateDesc, 33);
        sViewsWithIds.put(R.id.tvRate, 34);
        sViewsWithIds.put(R.id.tvRateUnit, 35);
        sViewsWithIds.put(R.id.ivStatusRate, 36);
        sViewsWithIds.put(R.id.tvLine1, 37);
        sViewsWithIds.put(R.id.tvRateWarningStatus, 38);
        sViewsWithIds.put(R.id.tvRateWarningLimit, 39);
        sViewsWithIds.put(R.id.ivRateWarningBack, 40);
        sViewsWithIds.put(R.id.tvLineRate, 41);
        sViewsWithIds.put(R.id.tvWifi, 42);
        sViewsWithIds.put(R.id.tvWifiState, 43);
        sViewsWithIds.put(R.id.tvLine2, 44);
        sViewsWithIds.put(R.id.tvTip, 45);
        sViewsWithIds.put(R.id.tvVersion, 46);
        sViewsWithIds.put(R.id.tvLine3, 47);
        sViewsWithIds.put(R.id.layoutOfflineData, 48);
        sViewsWithIds.put(R.id.tvOfflineData, 49);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 50-slot array covering indices 0 to 49. The private
     * constructor then casts each slot into its field.
     */
    public DActivityUserDeviceDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private DActivityUserDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the base constructor's parameters. The third
        // argument, 0, is the local field count, consistent with onFieldChange having nothing to
        // observe.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[14]
            );
        // Clears the tag each view in slots 0 to 17 carries from the layout. setRootTag afterwards
        // stores this binding on the root so that a later bind on the same view can find it.
        this.ivDeviceIcon.setTag(null);
        this.ivOfflineDataClose.setTag(null);
        this.layerConnectStatus.setTag(null);
        this.layoutResistance.setTag(null);
        this.layoutWifi.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHelp.setTag(null);
        this.tvIsMerit.setTag(null);
        this.tvLine4.setTag(null);
        this.tvMark.setTag(null);
        this.tvOfflineDataGet.setTag(null);
        this.tvPlay.setTag(null);
        this.tvProducts.setTag(null);
        this.tvRateWarning.setTag(null);
        this.tvUnBind.setTag(null);
        this.tvUpdate.setTag(null);
        this.tvWeightSet.setTag(null);
        this.vHelpCenter.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. This also replaces the field's all-ones starting value
        // with the single invalidate-all bit.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which both masks in executeBindings include (0x6 for bean, 0x5 for v), so
     * the next pass reapplies everything. Assigning instead of OR-ing drops earlier bits, which
     * 0x4 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever any bit is set, that is, after a setter or invalidateAll and before
     * executeBindings has cleared the flags.
     */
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
     * Dispatches by BR id to the typed setters. An unknown id returns false and changes nothing,
     * while a known id with an object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((UserDeviceDetailActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((DeviceListBean.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which only the 0x5 mask reads. A new activity reference therefore re-runs
     * vbClick without reloading the image or recomputing visibilities. Property listeners hear
     * about BR.v before the rebind is requested.
     */
    @Override
    public void setV(@Nullable UserDeviceDetailActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which only the 0x6 mask reads. For example, calling setBean alone leaves
     * flags 0x2; since 0x2 & 0x5 is zero, vbClick is not called again on that pass.
     */
    @Override
    public void setBean(@Nullable DeviceListBean.Records Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are registered (local field count 0). Changes
     * made inside a bean object are therefore not seen until setBean or invalidateAll is called
     * again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags inside the lock means a setter that runs during this pass sets
     * fresh bits. Those bits trigger another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanGetCover = null;
        java.lang.String beanGetHelpCenter = null;
        boolean beanIsMeritEqual1 = false;
        java.lang.String beanGetProductManual = null;
        boolean vBeanHelpCenter = false;
        int beanIsMeritEqualOneViewVISIBLEViewGONE = 0;
        int viewGONEViewVISIBLE = 0;
        // Holds productManual.isEmpty() rather than a visibility. viewGONEViewVISIBLE carries the
        // resulting visibility for tvLine4 and tvProducts.
        boolean vBeanProductManualViewGONEViewVISIBLE = false;
        // Despite its name, this ends up holding the visibility derived from helpCenter, which is
        // applied to tvHelp and vHelpCenter.
        int vBeanProductManualViewGONEViewVISIBLE1 = 0;
        // Both variables are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs meanwhile.
        com.evvevik.device.UserDeviceDetailActivity v = mV;
        com.cc.control.bean.DeviceListBean.Records bean = mBean;

        // Runs when the bean changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null bean, every string stays null and every flag false. The result is
                // tvIsMerit GONE and the help and product-manual views VISIBLE.
                if (bean != null) {
                    // read bean.cover
                    beanGetCover = bean.getCover();
                    // read bean.helpCenter
                    beanGetHelpCenter = bean.getHelpCenter();
                    // read bean.merit
                    int beanMerit = bean.isMerit();
                    // read bean.productManual
                    beanGetProductManual = bean.getProductManual();


                    // read bean.merit == 1
                    beanIsMeritEqual1 = (beanMerit) == (1);
                }
            // The merit branch is recorded as bit 0x100 or 0x80 in the local dirtyFlags only.
            // mDirtyFlags is not modified, and the view updates below use the computed values.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanIsMeritEqual1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // A null helpCenter counts as not empty. Only a non-null string whose isEmpty() is
                // true sets the flag that hides the help views.
                if (beanGetHelpCenter != null) {
                    // read bean.helpCenter.empty
                    vBeanHelpCenter = (beanGetHelpCenter).isEmpty();
                }
            // Records the helpCenter branch as local bit 0x10 or 0x8, again without touching
            // mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(vBeanHelpCenter) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // The same rule applies to productManual: a null value leaves the flag false, so
                // tvProducts and tvLine4 stay visible.
                if (beanGetProductManual != null) {
                    // read bean.productManual.empty
                    vBeanProductManualViewGONEViewVISIBLE = (beanGetProductManual).isEmpty();
                }

            // Records the productManual branch as local bit 0x40 or 0x20.
            if((dirtyFlags & 0x6L) != 0) {
                if(vBeanProductManualViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read bean.helpCenter.empty ? View.GONE : View.VISIBLE
                vBeanProductManualViewGONEViewVISIBLE1 = ((vBeanHelpCenter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read bean.merit == 1 ? View.VISIBLE : View.GONE
                beanIsMeritEqualOneViewVISIBLEViewGONE = ((beanIsMeritEqual1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read bean.productManual.empty ? View.GONE : View.VISIBLE
                viewGONEViewVISIBLE = ((vBeanProductManualViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs when v changed (0x1) or on invalidateAll (0x4). Each of the thirteen views is
        // passed to vbClick with the current v, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            UiDataBindingComponentKt.vbClick(this.ivOfflineDataClose, v);
            UiDataBindingComponentKt.vbClick(this.layerConnectStatus, v);
            UiDataBindingComponentKt.vbClick(this.layoutResistance, v);
            UiDataBindingComponentKt.vbClick(this.layoutWifi, v);
            UiDataBindingComponentKt.vbClick(this.tvHelp, v);
            UiDataBindingComponentKt.vbClick(this.tvMark, v);
            UiDataBindingComponentKt.vbClick(this.tvOfflineDataGet, v);
            UiDataBindingComponentKt.vbClick(this.tvPlay, v);
            UiDataBindingComponentKt.vbClick(this.tvProducts, v);
            UiDataBindingComponentKt.vbClick(this.tvRateWarning, v);
            UiDataBindingComponentKt.vbClick(this.tvUnBind, v);
            UiDataBindingComponentKt.vbClick(this.tvUpdate, v);
            UiDataBindingComponentKt.vbClick(this.tvWeightSet, v);
        }
        // Uses the same mask as the computation block above, so whenever these setters run, they
        // use values computed in this pass, or the defaults when the bean is null.
        if ((dirtyFlags & 0x6L) != 0) {
            // The cover string goes to vbImgUrl with fixed remaining arguments. A null bean or
            // null cover passes a null value.
            UiDataBindingComponentKt.vbImgUrl(this.ivDeviceIcon, beanGetCover, 0, false, 0, 0, 0, 0, 0);
            this.tvHelp.setVisibility(vBeanProductManualViewGONEViewVISIBLE1);
            this.tvIsMerit.setVisibility(beanIsMeritEqualOneViewVISIBLEViewGONE);
            this.tvLine4.setVisibility(viewGONEViewVISIBLE);
            this.tvProducts.setVisibility(viewGONEViewVISIBLE);
            this.vHelpCenter.setVisibility(vBeanProductManualViewGONEViewVISIBLE1);
        }
    }
    // dirty flags: 0x1L = v, 0x2L = bean
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
