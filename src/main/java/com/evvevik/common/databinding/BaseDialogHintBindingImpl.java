/*
 * Maps the hint dialog layout into the binding fields and applies the dialog held as variable v to
 * the left and right buttons. setVariable routes BR.v to setV, which stores the dialog, sets dirty
 * bit 0x1, announces the change and schedules a rebind. executeBindings later takes the flags and
 * passes both buttons and the dialog to vbClick. invalidateAll sets bit 0x2 to force the same work
 * without a new value, and the flags are touched only inside synchronized blocks.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;
import com.evvevik.common.dialog.HintDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class BaseDialogHintBindingImpl extends BaseDialogHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 come from ids; slots 1 and 2 are the left and right buttons found by their
        // binding tags, and slot 0 is the root, which gives the array size of 9 below.
        sViewsWithIds.put(R.id.layoutContent, 3);
        sViewsWithIds.put(R.id.ivTopFull, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.ivContent, 7);
        sViewsWithIds.put(R.id.ivIcon, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BaseDialogHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BaseDialogHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent constructor's parameter order; for example, ivContent is slot
        // 7 and tvLeft is slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tags on the two buttons that receive values.
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // Queues the first rebind so the buttons are bound once even if setV is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and replaces any bits already set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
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
            setV((HintDialog) variable);
        }
        else {
            // Unknown ids are rejected so the caller can tell the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HintDialog V) {
        this.mV = V;
        synchronized(this) {
            // Only the v bit is set; the actual view update waits for executeBindings.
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
            // Snapshot and clear under the lock, so a setV arriving during the work below triggers
            // its own rebind.
            mDirtyFlags = 0;
        }
        HintDialog v = mV;

        // The mask 0x3 covers the v bit and the full-refresh bit; setV yields 0x1 and
        // invalidateAll yields 0x2, and either one passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both buttons receive the same dialog instance, which may be null.
            UiDataBindingComponentKt.vbClick(this.tvLeft, v);
            UiDataBindingComponentKt.vbClick(this.tvRight, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
