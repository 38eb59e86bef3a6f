/*
 * Concrete binding for the heart rate layout. A single tree walk fills a 15-slot array: twelve
 * views are found by id and the two not-connected icons by binding tags, and the parent receives
 * them in its own argument order. The only expression is click wiring: when a new v or a full
 * invalidate is pending, executeBindings passes v with each icon to vbClick. setV and
 * invalidateAll write the dirty bits under the object's lock and request a rebind, and
 * executeBindings takes and clears them under the same lock.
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
import com.evvevik.common.view.DeviceRateView;
import com.v.base.utils.UiDataBindingComponentKt;

/**
 * Views with ids are found by id; the clickable views carry tags and get v as their click handler.
 */
public class DLayoutHeartRateBindingImpl extends DLayoutHeartRateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 14. Slot 0 is the root, and slots 1 and 2 are left for ivNotConnect
        // and legacyIvNotConnect, which are located by tag.
        sViewsWithIds.put(R.id.heartRateGuideBubble, 3);
        sViewsWithIds.put(R.id.heartRateGuideText, 4);
        sViewsWithIds.put(R.id.heartRateLoading, 5);
        sViewsWithIds.put(R.id.ivHeartRateProtection, 6);
        sViewsWithIds.put(R.id.ivTip, 7);
        sViewsWithIds.put(R.id.legacyRlConnect, 8);
        sViewsWithIds.put(R.id.legacyTvHeartRate, 9);
        sViewsWithIds.put(R.id.legacyZoneIndicator, 10);
        sViewsWithIds.put(R.id.rlConnect, 11);
        sViewsWithIds.put(R.id.tvHeartRate, 12);
        sViewsWithIds.put(R.id.tvHeartRateProtection, 13);
        sViewsWithIds.put(R.id.zoneIndicator, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DLayoutHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = the root + 2 tagged views + 12 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DLayoutHeartRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the parent constructor's parameters, not the slot order. For
        // instance, bindings[1] is passed fifth as ivNotConnect and bindings[2] seventh as
        // legacyIvNotConnect. Since slots 1, 2, 6 and 7 are all ImageViews, a swap would not fail
        // the cast; it would silently give fields the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.evvevik.common.view.MiniLoadingView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.evvevik.common.view.LegacyHeartZoneIndicatorView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.evvevik.common.view.HeartZoneIndicatorView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags used to find the two icons are cleared once the array is built, which frees
        // setTag for app code.
        this.ivNotConnect.setTag(null);
        this.legacyIvNotConnect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and executeBindings treats it the same as a new
                // v.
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
        // BR.v is the id of variable v. Any other id returns false.
        if (BR.v == variableId) {
            setV((DeviceRateView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceRateView V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 is ORed in so that a pending full invalidate (0x2) is kept; the next pass
            // then sees 0x3.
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
        DeviceRateView v = mV;

        // Flags are 0x1 after setV alone, 0x2 after invalidateAll alone and 0x3 after both, and
        // all of these pass the mask. Flags of 0 skip the calls, so the icons keep the wiring from
        // the previous pass.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.ivNotConnect, v);
            UiDataBindingComponentKt.vbClick(this.legacyIvNotConnect, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
