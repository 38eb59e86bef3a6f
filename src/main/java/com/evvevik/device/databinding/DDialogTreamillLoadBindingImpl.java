/*
 * Concrete binding for the treadmill load dialog, whose layout has no binding expressions. Both
 * child views are found by id, and the root RelativeLayout is the only view with a tag to clear.
 * setV stores the dialog without marking anything dirty, and executeBindings only clears the
 * flags. The views are therefore filled by other code through the public fields.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TreadmillLoadDialog;

public class DDialogTreamillLoadBindingImpl extends DDialogTreamillLoadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both child views are looked up by id, so slot 0, the root, is the only slot found by
        // tag.
        sViewsWithIds.put(R.id.ivLoading, 1);
        sViewsWithIds.put(R.id.tvCutDown, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public DDialogTreamillLoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, ivLoading at 1 and tvCutDown at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DDialogTreamillLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is a RelativeLayout here, unlike the ConstraintLayout roots of the other
        // dialogs.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This makes hasPendingBindings true until the first executeBindings, even though
                // that pass updates no views.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.v is the only variable this layout accepts; any other id returns false.
        if (BR.v == variableId) {
            setV((TreadmillLoadDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // v is not bound to any view, so no rebind is requested
    public void setV(@Nullable TreadmillLoadDialog v) {
        this.mV = v;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, and the constructor's invalidateAll replaces this with 0x2; setV never
     * changes it, so only invalidateAll makes the binding pending again.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
