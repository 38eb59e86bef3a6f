/*
 * Concrete binding for the overlay layout of BaseFragmentHeartRateProtectionOverlayBinding: it
 * maps fourteen view slots and keeps a HeartRateProtectionFragment in mV. On each rebind it passes
 * that fragment to vbClick for four views. setV and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the instance lock, then calls
 * vbClick again when either bit was set. Slots 1 to 4 have no entry in the id map, so mapBindings
 * fills them from binding tags.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.BR;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.v.base.utils.UiDataBindingComponentKt;

/**
 * Views with ids are found by id; the clickable views carry tags and get v as their click handler.
 */
public class BaseFragmentHeartRateProtectionOverlayBindingImpl extends BaseFragmentHeartRateProtectionOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 5 to 13 and slot 0 is the root, which is why mapBindings is
        // given 14.
        sViewsWithIds.put(R.id.deviceRateView, 5);
        sViewsWithIds.put(R.id.heartRateProtectionTipView, 6);
        sViewsWithIds.put(R.id.ivAutoProtection, 7);
        sViewsWithIds.put(R.id.ivProtectionReminder, 8);
        sViewsWithIds.put(R.id.protectionPanel, 9);
        sViewsWithIds.put(R.id.riskEffectContainer, 10);
        sViewsWithIds.put(R.id.titleDivider, 11);
        sViewsWithIds.put(R.id.tvProtectionDescription, 12);
        sViewsWithIds.put(R.id.tvProtectionTitle, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 marks a new v and bit 0x2 a full invalidation; the initial -1 is overwritten by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BaseFragmentHeartRateProtectionOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BaseFragmentHeartRateProtectionOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvevik.common.view.DeviceRateView) bindings[5]
            , (com.evvevik.common.view.HeartRateProtectionTipView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The four views later passed to vbClick are detagged here, after mapBindings has read
        // their tags.
        this.ivProtectionBack.setTag(null);
        this.layoutAutoProtection.setTag(null);
        this.layoutProtectionReminder.setTag(null);
        this.protectionScrim.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            // Null passes the cast and is stored like any other value; an object of another type
            // throws ClassCastException.
            setV((HeartRateProtectionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HeartRateProtectionFragment V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll, so a setV right after construction
            // yields 0x3 and the full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so a setV that lands later sets a fresh bit and triggers
        // another pass.
        HeartRateProtectionFragment v = mV;

        // 0x3 covers both bits. After construction the mask is 0x2, and after a later setV it is
        // 0x1. Since 0x2 & 0x3 and 0x1 & 0x3 are both non-zero, the handlers are reapplied in
        // either case; with a mask of 0 they are left as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.ivProtectionBack, v);
            UiDataBindingComponentKt.vbClick(this.layoutAutoProtection, v);
            UiDataBindingComponentKt.vbClick(this.layoutProtectionReminder, v);
            UiDataBindingComponentKt.vbClick(this.protectionScrim, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
