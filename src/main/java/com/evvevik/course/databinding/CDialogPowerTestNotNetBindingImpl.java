/*
 * Concrete binding for the no-network dialog. tvQuit and tvStay are resolved into slots 1 and 2
 * behind the root LinearLayout, and each binding pass gives both to vbClick along with the current
 * dialog object. setV ORs 0x1 into mDirtyFlags and invalidateAll sets it to 0x2, both under the
 * instance lock and both followed by a rebind request. executeBindings takes and clears the bits
 * and acts if any is set.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public class CDialogPowerTestNotNetBindingImpl extends CDialogPowerTestNotNetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvQuit, 1);
        sViewsWithIds.put(R.id.tvStay, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CDialogPowerTestNotNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CDialogPowerTestNotNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag links the root to this binding. invalidateAll
        // must come after this so the pass sees both views.
        this.mboundView0.setTag(null);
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
            // Reading under the same lock as the writers avoids seeing a half-finished update of
            // the long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.evvevik.course.BR.v == variableId) {
            setV((com.evvevik.course.dialog.PowerTestNotNetDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.course.dialog.PowerTestNotNetDialog v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evvevik.course.BR.v);
        // This runs after the flag update, so the scheduled pass sees 0x1.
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
            // The flags are cleared under the same lock as the read, so bits set while the views
            // are being bound survive for the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.course.dialog.PowerTestNotNetDialog v = mV;
        // 0x1: v set; 0x2: invalidateAll. The host's onClick handles these views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvQuit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStay, v);
        }
    }
    /**
     * The all-ones value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
