/*
 * Concrete binding for the VIP screen: it finds the layout's forty views, runs one-time setup
 * calls on some of them, and wires the clickable views to the bound VipActivity. Changes are
 * tracked in mDirtyFlags under the instance lock: 0x1 means a new activity and 0x2 a full refresh.
 * setV and invalidateAll raise bits and request a rebind. executeBindings then takes and clears
 * the bits. It runs the one-time calls only when 0x2 was set and repeats the click wiring for
 * either bit.
 */
package com.evvevik.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

public class VActivityVipBindingImpl extends VActivityVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 13);
        sViewsWithIds.put(R.id.ivBar, 14);
        sViewsWithIds.put(R.id.clAppBar, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.nsView, 17);
        sViewsWithIds.put(R.id.ivAvatar, 18);
        sViewsWithIds.put(R.id.tvUserName, 19);
        sViewsWithIds.put(R.id.tvVipTime, 20);
        sViewsWithIds.put(R.id.ivContent, 21);
        sViewsWithIds.put(R.id.rvContent, 22);
        sViewsWithIds.put(R.id.llContent, 23);
        sViewsWithIds.put(R.id.rlUserOrder, 24);
        sViewsWithIds.put(R.id.ivSong, 25);
        sViewsWithIds.put(R.id.tvTitleAndContent, 26);
        sViewsWithIds.put(R.id.tvBtn, 27);
        sViewsWithIds.put(R.id.rvPrice, 28);
        sViewsWithIds.put(R.id.ivVipShow, 29);
        sViewsWithIds.put(R.id.tvContent, 30);
        sViewsWithIds.put(R.id.tvPriceMsg, 31);
        sViewsWithIds.put(R.id.checkHint, 32);
        sViewsWithIds.put(R.id.llAutoHint, 33);
        sViewsWithIds.put(R.id.xBanner, 34);
        sViewsWithIds.put(R.id.ivQy, 35);
        sViewsWithIds.put(R.id.tvAutoPayDesc, 36);
        sViewsWithIds.put(R.id.llPayBottom, 37);
        sViewsWithIds.put(R.id.tvPriceMsgBottom, 38);
        sViewsWithIds.put(R.id.checkHintBottom, 39);
        sViewsWithIds.put(R.id.llAutoHintBottom, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Forty-one slots: the root plus the forty views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private VActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.CheckBox) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (com.stx.xhb.androidx.XBanner) bindings[34]
            );
        // Each view found by tag has that tag cleared once mapped. With the root below, that makes
        // thirteen views in all.
        this.ivBack.setTag(null);
        this.ivFamilyEnter.setTag(null);
        this.llSubmit.setTag(null);
        this.llSubmitBottom.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAutoPriceTip.setTag(null);
        this.tvAutoPriceTipBottom.setTag(null);
        this.tvPrice.setTag(null);
        this.tvPriceBottom.setTag(null);
        this.tvRecord.setTag(null);
        this.tvToGet.setTag(null);
        this.tvUserPrice.setTag(null);
        this.tvUserPriceBottom.setTag(null);
        setRootTag(root);
        // The first pass is a full refresh, so it runs both the one-time calls and the click
        // wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them, so a pending 0x1 bit is lost. 0x2
                // alone still passes the 0x3 test, so the click wiring reruns with the current mV.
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
        // Accepts only BR.v. Other ids return false, and a value of another class throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.vip.VipActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.vip.VipActivity V) {
        this.mV = V;
        // Raise the bit before requesting the rebind so the scheduled pass sees the new activity.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the zero local field count passed to the base
        // constructor shows, so nothing arrives here that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear in one locked step; a setV during the pass sets a new bit and earns
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every call in this pass gets the same activity even if setV
        // runs meanwhile.
        com.evvevik.vip.VipActivity v = mV;

        if ((dirtyFlags & 0x3L) != 0) {
                // Only after invalidateAll. For example, setV alone leaves the flags at 0x1; 0x1 &
                // 0x2 is 0, so this block is skipped while the click wiring below still runs.
                if ((dirtyFlags & 0x2L) != 0) {
                    com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBack, true);
                    com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTip, true);
                    com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTipBottom, true);
                    com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPrice, 1);
                    com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPriceBottom, 1);
                    com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPrice, true);
                    com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPriceBottom, true);
                }
                // Runs for either bit. v is passed as read above even when null, so these calls
                // receive null whenever setV(null) was called or no activity has been set yet.
                if ((dirtyFlags & 0x3L) != 0) {
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivFamilyEnter, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llSubmit, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llSubmitBottom, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTip, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTipBottom, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRecord, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvToGet, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPrice, v);
                    com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPriceBottom, v);
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
        flag mapping end*/
}
