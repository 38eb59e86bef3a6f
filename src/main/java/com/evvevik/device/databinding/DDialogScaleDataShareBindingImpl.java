/*
 * Concrete binding for the scale-data share dialog. It maps the inflated tree into 21 slots and
 * binds three things. The bean's avatar, nickname and creation time go to the head image and two
 * texts, the dialog goes to clicks on two views, and fixed typefaces are applied to six texts.
 * Dirty bits in one long track what changed: 0x1 for the dialog, 0x2 for the bean and 0x4 for a
 * full invalidation. executeBindings copies and clears the bits under the lock, then runs each
 * group whose mask overlaps them.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DDialogScaleDataShareBindingImpl extends DDialogScaleDataShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression get slots 11 to 20. Slots 0 to 10 hold the root and
        // the views that carry expressions, found by their tags, which gives the 21 slots passed
        // to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ccLayout, 11);
        sViewsWithIds.put(R.id.ivAsc, 12);
        sViewsWithIds.put(R.id.ivDes, 13);
        sViewsWithIds.put(R.id.tvWeightContent, 14);
        sViewsWithIds.put(R.id.tvData, 15);
        sViewsWithIds.put(R.id.tvWeightLabel, 16);
        sViewsWithIds.put(R.id.tvBMILabel, 17);
        sViewsWithIds.put(R.id.tvFatRateLabel, 18);
        sViewsWithIds.put(R.id.ivCode, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 6 has no id, so it is held privately. It shows createTime and gets vbTypeface with
     * argument 0.
     */
    @NonNull
    private final com.evvevik.common.view.NoPaddingTextView mboundView6;

    public DDialogScaleDataShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DDialogScaleDataShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's slot must line up with the base constructor's parameter order. For example,
        // ivCode is slot 19 but is the third parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[10]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[5]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[7]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.ivHead.setTag(null);
        this.ivLeft.setTag(null);
        this.ivWeightHide.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.evvevik.common.view.NoPaddingTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvBMI.setTag(null);
        this.tvBodyFat.setTag(null);
        this.tvBodyType.setTag(null);
        this.tvNickName.setTag(null);
        this.tvUserWeight.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        // Schedules a first pass that runs every binding group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 overlaps the 0x6, 0x5 and 0x4 masks, so a full pass rebinds the
                // bean fields, the clicks and the typefaces.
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
            setV((com.evvevik.device.dialog.ScaleDataShareDialog) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.device.bean.ScaleUserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.dialog.ScaleDataShareDialog V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.evvevik.device.bean.ScaleUserInfoBean Bean) {
        // Only bit 0x2 is added, so the click bindings and typefaces are not rerun unless other
        // bits are already pending.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Taking the copy and clearing under the lock lets setters that run during binding
            // leave their bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null when the bean is null, so the image and both texts are then bound
        // with null.
        java.lang.String avatar = null;
        com.evvevik.device.dialog.ScaleDataShareDialog v = mV;
        java.lang.String stringValue = null;
        com.evvevik.device.bean.ScaleUserInfoBean bean = mBean;
        java.lang.String createTime = null;

        // Example: after only setBean, dirtyFlags is 0x2. 0x2 & 0x6 is not zero, so the bean is
        // read, but 0x2 & 0x5 is zero, so the clicks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (bean != null) {
                    // read bean.nickName
                    stringValue = bean.getNickName();
                    // read bean.avatar
                    avatar = bean.getAvatar();
                    // read bean.createTime
                    createTime = bean.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar goes to ivHead through vbImgUrl with fixed extra arguments.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivHead, avatar, 0, true, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, createTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, stringValue);
        }
        // Runs for setV or a full invalidation. Each of ivLeft and ivWeightHide gets vbClick with
        // the current dialog, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivLeft, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivWeightHide, v);
        }
        // Only a full invalidation sets 0x4, so the typefaces are applied on the constructor's
        // first pass and on any later invalidateAll, never by setV or setBean alone.
        if ((dirtyFlags & 0x4L) != 0) {

            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.mboundView6, 0);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBMI, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyFat, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyType, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvUserWeight, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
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
