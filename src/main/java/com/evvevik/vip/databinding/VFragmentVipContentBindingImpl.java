/*
 * Implements the VIP content binding for a layout with no includes. The constructor maps 40 slots:
 * the root and ten tagged views at 0 to 10, and views found by id at 11 to 39. mDirtyFlags uses
 * two bits: 0x1 is set by setV and 0x2 only by invalidateAll. executeBindings passes the fragment
 * to vbClick on eight views whenever either bit is set. It applies fixed styling to six views only
 * when 0x2 is set. With no observable fields, onFieldChange always reports no change.
 */
package com.evvevik.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

public class VFragmentVipContentBindingImpl extends VFragmentVipContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets a null table and every slot is a view of this
        // layout.
        sIncludes = null;
        // Views located by id take slots 11 to 39; slots 1 to 10 are the tagged views that carry
        // bindings, and their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHeader, 11);
        sViewsWithIds.put(R.id.ivBar, 12);
        sViewsWithIds.put(R.id.clAppBar, 13);
        sViewsWithIds.put(R.id.ivBack, 14);
        sViewsWithIds.put(R.id.tvTitle, 15);
        sViewsWithIds.put(R.id.nsView, 16);
        sViewsWithIds.put(R.id.ivAvatar, 17);
        sViewsWithIds.put(R.id.tvUserName, 18);
        sViewsWithIds.put(R.id.tvVipTime, 19);
        sViewsWithIds.put(R.id.ivContent, 20);
        sViewsWithIds.put(R.id.rvContent, 21);
        sViewsWithIds.put(R.id.llContent, 22);
        sViewsWithIds.put(R.id.rlUserOrder, 23);
        sViewsWithIds.put(R.id.ivSong, 24);
        sViewsWithIds.put(R.id.tvTitleAndContent, 25);
        sViewsWithIds.put(R.id.tvBtn, 26);
        sViewsWithIds.put(R.id.rvPrice, 27);
        sViewsWithIds.put(R.id.ivVipShow, 28);
        sViewsWithIds.put(R.id.tvContent, 29);
        sViewsWithIds.put(R.id.tvPriceMsg, 30);
        sViewsWithIds.put(R.id.checkHint, 31);
        sViewsWithIds.put(R.id.llAutoHint, 32);
        sViewsWithIds.put(R.id.xBanner, 33);
        sViewsWithIds.put(R.id.ivQy, 34);
        sViewsWithIds.put(R.id.tvAutoPayDesc, 35);
        sViewsWithIds.put(R.id.llPayBottom, 36);
        sViewsWithIds.put(R.id.tvPriceMsgBottom, 37);
        sViewsWithIds.put(R.id.checkHintBottom, 38);
        sViewsWithIds.put(R.id.llAutoHintBottom, 39);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VFragmentVipContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 slots are the 39 public handles plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private VFragmentVipContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; array positions must match the parent
        // constructor's parameter order, for example bindings[31] becomes checkHint.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.CheckBox) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (com.stx.xhb.androidx.XBanner) bindings[33]
            );
        // These are exactly the views with bindings in executeBindings, plus the root; their tags
        // served only for mapping and are cleared.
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
        // Starts with flag 0x2, so the first pass wires the clicks and applies the styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than adding it, yet the click block still runs because its
                // mask 0x3 includes 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id BR.v is accepted; any other id returns false.
        if (BR.v == variableId) {
            setV((com.evvevik.vip.VipFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.vip.VipFragment V) {
        // Marks bit 0x1, notifies listeners of BR.v and asks for a rebind, so the next pass reruns
        // only the click wiring.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here (the parent was given a count of 0), so no id can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing it under the lock means a setV that arrives during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the snapshot so all eight views receive the same fragment; it may be
        // null and is passed on unchanged.
        com.evvevik.vip.VipFragment v = mV;
        // Example: after only setV, dirtyFlags is 0x1, so 0x1 & 0x3 is non-zero and the clicks are
        // rewired, but 0x1 & 0x2 is 0 and the styling is skipped; after invalidateAll it is 0x2
        // and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llSubmit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llSubmitBottom, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTip, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTipBottom, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRecord, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvToGet, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPrice, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPriceBottom, v);
        }
        // These calls take fixed arguments and do not read v, so they run only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTip, true);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTipBottom, true);
            // Both price views get the same argument 1, keeping the main and Bottom price in step.
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPrice, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPriceBottom, 1);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPrice, true);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPriceBottom, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
