/*
 * Implements the item binding for a layout whose only mapped child is tv. The root LinearLayout
 * fills slot 0 and tv fills slot 1 of a two-slot array. setBean stores the bean in mBean without
 * touching mDirtyFlags or requesting a rebind. executeBindings only clears the flags, so no view
 * content comes from the bean through this class. The dirty bits serve only hasPendingBindings and
 * rebind scheduling.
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

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.bean.PowerTestEndProgressBean;

public class CActivityPowerTestEndProgressItemBindingImpl extends CActivityPowerTestEndProgressItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv is located by id and placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.tv, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CActivityPowerTestEndProgressItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestEndProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules a pass, which only clears it again.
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
        // Only BR.bean is accepted; any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        if (BR.bean == variableId) {
            setBean((PowerTestEndProgressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable PowerTestEndProgressBean bean) {
        // No dirty bit is set here, so a new bean alone leaves hasPendingBindings unchanged.
        this.mBean = bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing every bit is the whole pass, and no bit is read first.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
