/*
 * Concrete binding for d_device_dialog that keeps views in step with the DeviceDialog variable
 * through a bit mask of pending work. Bit 0x1 marks a new v from setV, and bit 0x2 marks a full
 * refresh from invalidateAll; both schedule executeBindings through requestRebind. executeBindings
 * snapshots and clears the mask under the instance lock. It then reattaches click handlers when
 * either bit is set, and sets the title typeface only on a full refresh.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDeviceDialogBindingImpl extends DDeviceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 4 to 6. Slots 1 to 3 hold the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDialogContent, 4);
        sViewsWithIds.put(R.id.bottomLine, 5);
        sViewsWithIds.put(R.id.tvLine, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public DDeviceDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root, 1 to 3 the tagged views, and 4 to 6 the views looked
        // up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DDeviceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order. For example, slot 5 becomes
        // bottomLine, slot 3 tvDialogAffirm and slot 1 tvDialogTitle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The tags were needed only so mapBindings could find these views; once the references are
        // held they are cleared.
        this.rootLayout.setTag(null);
        this.tvDialogAffirm.setTag(null);
        this.tvDialogCancel.setTag(null);
        this.tvDialogTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass, so click handlers and typeface are applied even if setV is never
        // called; v is then null in that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit, including the all-ones starting value, with the
                // single full-refresh bit.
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
        // Any other id returns false and changes nothing. A value of the wrong type for v throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.device.dialog.DeviceDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.dialog.DeviceDialog V) {
        this.mV = V;
        synchronized(this) {
            // ORed in so a pending full refresh survives: 0x2 followed by setV gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so nothing can mark the
        // binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setV that lands during this pass sets a fresh bit
            // and causes another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        com.evvevik.device.dialog.DeviceDialog v = mV;

        // The mask 0x3 matches a new v (0x1) or a full refresh (0x2). v may be null here and is
        // handed over unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                    UiDataBindingComponentKt.vbClick(this.tvDialogAffirm, v);
                    UiDataBindingComponentKt.vbClick(this.tvDialogCancel, v);
        }
        // The typeface argument is the constant 2, so it is applied on full refreshes only and
        // skipped when only v changes.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindingXmlExtKt.vbTypeface(this.tvDialogTitle, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
