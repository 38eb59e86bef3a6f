/*
 * Maps the medal dialog layout into the binding and refreshes it from two variables: the
 * MedalTipDataDTO bean drives the medal image, title and message, and the MedalDialog v is passed
 * to the share and submit buttons. Each setter stores its value, sets its own dirty bit (0x1 for
 * v, 0x2 for bean), announces the change and schedules a rebind. executeBindings takes a snapshot
 * of the bits and re-applies only the views whose inputs changed, while invalidateAll's bit 0x4
 * forces both groups. The flags are the only shared mutable state and are accessed under the
 * instance lock.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.common.BR;
import com.evvevik.common.R;
import com.evvevik.common.bean.UpgradeAndMedalBean;
import com.evvevik.common.dialog.MedalDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class BaseDialogMedalBindingImpl extends BaseDialogMedalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 come from these ids; slots 1 to 5 are the tagged views that receive
        // values, and slot 0 is the root FrameLayout, so the array holds 11 entries.
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.ivColour, 7);
        sViewsWithIds.put(R.id.ivLight, 8);
        sViewsWithIds.put(R.id.tvSlogan, 9);
        sViewsWithIds.put(R.id.layoutTools, 10);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BaseDialogMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BaseDialogMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order mirrors the parent constructor; for example, ivColour is slot 7, ivMedal is
        // slot 1 and tvTitle is slot 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the mapping tags on the root and on the five views that receive values.
        this.ivMedal.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg.setTag(null);
        this.tvShare.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means that every variable must be re-applied, so it replaces whatever
                // bits were set.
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
        // Ids other than BR.v and BR.bean return false; a value of the wrong type for either id
        // throws ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((MedalDialog) variable);
        }
        else if (BR.bean == variableId) {
            setBean((UpgradeAndMedalBean.MedalTipDataDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable MedalDialog V) {
        this.mV = V;
        synchronized(this) {
            // Marks only the v bit, so the next rebind updates the buttons but leaves the image
            // and texts alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable UpgradeAndMedalBean.MedalTipDataDTO Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Marks only the bean bit, so the next rebind refreshes the image and texts but leaves
            // the button bindings alone.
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
        // Snapshot and clear under the lock: a setter that runs during the work below sets a new
        // bit and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when bean is null, and those nulls are passed to the views rather than
        // skipped.
        String bRemark = null;
        String bActivateCover = null;
        MedalDialog v = mV;
        String bName = null;
        UpgradeAndMedalBean.MedalTipDataDTO bean = mBean;

        // 0x6 is the bean bit plus the full-refresh bit; setBean alone gives 0x2, and 0x2 & 0x6 =
        // 0x2, so this block runs, while setV alone gives 0x1 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
                if (bean != null) {
                    bRemark = bean.getRemark();
                    bName = bean.getName();
                }
                if (bean != null) {
                    bActivateCover = bean.getActivateCover();
                }

                // The cover string goes to vbImgUrl together with fixed further arguments, which
                // that helper interprets.
                UiDataBindingComponentKt.vbImgUrl(this.ivMedal, bActivateCover, 0, false, 0, 0, 0, 0, 0);
                TextViewBindingAdapter.setText(this.tvMsg, bRemark);
                TextViewBindingAdapter.setText(this.tvTitle, bName);
        }
        // 0x5 is the v bit plus the full-refresh bit; setBean alone gives 0x2 & 0x5 = 0, so the
        // buttons are not rebound on a bean change.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both buttons receive the same dialog instance, which may be null.
            UiDataBindingComponentKt.vbClick(this.tvShare, v);
            UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
