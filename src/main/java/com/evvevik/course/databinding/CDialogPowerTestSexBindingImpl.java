/*
 * Binds the sex-choice dialog layout. The constructor maps the tree into a five-slot array, gives
 * slots 1 to 4 (two LinearLayouts, two CheckBoxes) to the base class and calls invalidateAll. setV
 * stores the dialog, ORs 0x1 into mDirtyFlags, notifies listeners of BR.v and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, then passes btClickMan and
 * btClickWoman with the current dialog to vbClick. The CheckBoxes receive nothing here.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public class CDialogPowerTestSexBindingImpl extends CDialogPowerTestSexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btClickMan, 1);
        sViewsWithIds.put(R.id.btClickWoman, 2);
        sViewsWithIds.put(R.id.cbMan, 3);
        sViewsWithIds.put(R.id.cbWoman, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CDialogPowerTestSexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is slot 0 for the root plus the four ids registered in sViewsWithIds. Adding an id to
        // the map means raising this count and adding a cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CDialogPowerTestSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // This returns true while any bit remains, for example between setV marking 0x1 and
            // the pass that clears it. There are no included child bindings to check.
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
            setV((com.evvevik.course.dialog.PowerTestSexDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.course.dialog.PowerTestSexDialog v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evvevik.course.BR.v);
        // Two setV calls before the pass both OR the same bit, so the flags hold a single 0x1 and
        // mV holds the later dialog.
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
        // This is null when no dialog has been set; vbClick is still called with null in that
        // case.
        com.evvevik.course.dialog.PowerTestSexDialog v = mV;
        // 0x1: v set; 0x2: invalidateAll. The host's onClick handles these views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btClickMan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btClickWoman, v);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
