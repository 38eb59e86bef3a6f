/*
 * Binds four nullable variables of a training screen onto its views: a visibility flag for the end
 * controls, the DeviceTrainActivity used as click handler, a status-tip flag and an electricity
 * flag. Each setter stores its value, ORs its own bit into mDirtyFlags under the instance lock and
 * requests a rebind. executeBindings later takes a snapshot of those bits and updates only the
 * views whose source bits are set. invalidateAll sets bit 0x10, which every mask in
 * executeBindings includes, so that one bit reruns every block. The constructor calls
 * invalidateAll, so the first pass binds every view.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityDeviceTrainBindingImpl extends DActivityDeviceTrainBinding  {

    /**
     * With no included layouts, mapBindings only has to resolve views in this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTopMargin, 10);
        sViewsWithIds.put(R.id.tvGunPrompt, 11);
        sViewsWithIds.put(R.id.tvEquipName, 12);
        sViewsWithIds.put(R.id.ivConnect, 13);
        sViewsWithIds.put(R.id.tvConnect, 14);
        sViewsWithIds.put(R.id.tvTip, 15);
        sViewsWithIds.put(R.id.progressTarget, 16);
        sViewsWithIds.put(R.id.tvTarget, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.layoutRoot, 19);
        sViewsWithIds.put(R.id.rlControl, 20);
        sViewsWithIds.put(R.id.layoutjobFinish, 21);
        sViewsWithIds.put(R.id.layoutTools, 22);
        sViewsWithIds.put(R.id.heartRateProtectionFragment, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityDeviceTrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array, one slot per mapped view, indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceTrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the superclass constructor; putting a slot
        // in the wrong place would give a field the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[2]
            , (com.evvevik.common.view.HorizontalProgressBarControl) bindings[16]
            , (com.evvevik.device.sportviews.DeviceResistanceView) bindings[20]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            );
        // Views that were located through layout binding tags have those tags reset to null once
        // they are held in fields.
        this.ivElectricQuantity.setTag(null);
        this.ivEnd.setTag(null);
        this.ivPause.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressElectricity.setTag(null);
        this.tvElectricQuantity.setTag(null);
        this.tvEnd.setTag(null);
        this.tvLabelElectricity.setTag(null);
        this.tvReconnect.setTag(null);
        this.tvStatusDeviceTip.setTag(null);
        setRootTag(root);
        // Without this call nothing would be dirty and the views would keep their layout defaults
        // until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so after this call only the full-refresh bit is set;
                // masks 0x11, 0x12, 0x14 and 0x18 all contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll bit is waiting for the next executeBindings
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids for variables this layout does not declare return false and leave every field
        // untouched.
        boolean variableSet = true;
        if (BR.isVisible == variableId) {
            // The cast throws ClassCastException if the variable for this id is not a Boolean;
            // null passes through and later counts as false.
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.device.sportviews.DeviceTrainActivity) variable);
        }
        else if (BR.showStatusTip == variableId) {
            setShowStatusTip((java.lang.Boolean) variable);
        }
        else if (BR.showElectric == variableId) {
            setShowElectric((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced first, and the view update waits for the scheduled rebind, so
        // the views do not change inside this call.
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.DeviceTrainActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setShowStatusTip(@Nullable java.lang.Boolean ShowStatusTip) {
        this.mShowStatusTip = ShowStatusTip;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showStatusTip);
        super.requestRebind();
    }
    @Override
    public void setShowElectric(@Nullable java.lang.Boolean ShowElectric) {
        this.mShowElectric = ShowElectric;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showElectric);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setter called during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isVisible = mIsVisible;
        com.evvevik.device.sportviews.DeviceTrainActivity v = mV;
        java.lang.Boolean showStatusTip = mShowStatusTip;
        java.lang.Boolean showElectric = mShowElectric;
        int endVisibility = 0;
        boolean vIsVisible = false;
        int tvEndVisibility = 0;
        boolean statusTipShown = false;
        int statusTipVisibility = 0;
        boolean electricShown = false;
        int electricVisibility = 0;

        // Runs when isVisible changed (0x1) or on a full refresh (0x10); for example
        // setIsVisible(true) gives 0x1, so ivEnd and ivPause become VISIBLE and tvEnd GONE.
        if ((dirtyFlags & 0x11L) != 0) {
                // a null isVisible counts as false
                vIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
                if((dirtyFlags & 0x11L) != 0) {
                    if(vIsVisible) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // isVisible ? View.VISIBLE : View.GONE
                endVisibility = ((vIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // isVisible ? View.GONE : View.VISIBLE
                tvEndVisibility = ((vIsVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x14 means showStatusTip changed or a full refresh; a null value unboxes to false and so
        // gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {
                statusTipShown = androidx.databinding.ViewDataBinding.safeUnbox(showStatusTip);
                if((dirtyFlags & 0x14L) != 0) {
                    if(statusTipShown) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // showStatusTip ? View.VISIBLE : View.GONE
                statusTipVisibility = ((statusTipShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 means showElectric changed or a full refresh; the same visibility is then applied
        // to all four electricity views.
        if ((dirtyFlags & 0x18L) != 0) {
                electricShown = androidx.databinding.ViewDataBinding.safeUnbox(showElectric);
                if((dirtyFlags & 0x18L) != 0) {
                    if(electricShown) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // showElectric ? View.VISIBLE : View.GONE
                electricVisibility = ((electricShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.ivElectricQuantity.setVisibility(electricVisibility);
            this.progressElectricity.setVisibility(electricVisibility);
            this.tvElectricQuantity.setVisibility(electricVisibility);
            this.tvLabelElectricity.setVisibility(electricVisibility);
        }
        // 0x12 means v changed or a full refresh; the activity is handed as is, even when null, to
        // vbClick for ivEnd, ivPause and tvEnd, and to vbClickAnimatorOff for tvReconnect.
        if ((dirtyFlags & 0x12L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivEnd, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPause, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvEnd, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.tvReconnect, v);
        }
        // tvEnd always gets the opposite visibility of ivEnd and ivPause, so either the two icons
        // show or the text does.
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivEnd.setVisibility(endVisibility);
            this.ivPause.setVisibility(endVisibility);
            this.tvEnd.setVisibility(tvEndVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvStatusDeviceTip.setVisibility(statusTipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): v
        flag 2 (0x4L): showStatusTip
        flag 3 (0x8L): showElectric
        flag 4 (0x10L): null
    flag mapping end*/
}
