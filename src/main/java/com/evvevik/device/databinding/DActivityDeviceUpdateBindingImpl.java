/*
 * Maps the views of the OTA update layout into an 11-slot array, hands them to
 * DActivityDeviceUpdateBinding, and binds only the click handler of tvUpdate. setV ORs bit 0x1
 * into mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings copies and clears those bits
 * under the lock, then calls vbClick for tvUpdate when either bit is set. The constructor ends
 * with invalidateAll, so the handler is bound on the first pass even before setV.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityDeviceUpdateBindingImpl extends DActivityDeviceUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Nine views with ids and no expressions fill slots 2 to 10; slot 1, tvUpdate, is the one
        // view bound to an expression.
        sViewsWithIds.put(R.id.tvOtaHint, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.llProgress, 4);
        sViewsWithIds.put(R.id.tvProgress, 5);
        sViewsWithIds.put(R.id.tv, 6);
        sViewsWithIds.put(R.id.tvNewVersion, 7);
        sViewsWithIds.put(R.id.tvNowVersion, 8);
        sViewsWithIds.put(R.id.tvUpdatTitle, 9);
        sViewsWithIds.put(R.id.tvUpdateContent, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DActivityDeviceUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root in slot 0, tvUpdate in slot 1 and the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.evvevik.common.view.SuperCircleView) bindings[3]
            , (com.evvevik.common.view.FontTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.evvevik.common.view.FontTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the root, tvUpdate's tag is not cleared but set to the string "true", so code
        // that reads this view's tag gets that value.
        this.tvUpdate.setTag("true");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit remains, and the 0x3 mask in executeBindings includes
                // it.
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
            setV((com.evvevik.device.DeviceOtaUpdateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.DeviceOtaUpdateActivity V) {
        this.mV = V;
        synchronized(this) {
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
        com.evvevik.device.DeviceOtaUpdateActivity v = mV;

        // 0x3 means v changed or a full refresh; the activity, possibly null, is passed straight
        // to vbClick.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUpdate, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
