/*
 * Concrete footer binding. It holds only the root LinearLayout and the activity. setV stores the
 * activity without setting a flag or requesting a rebind. executeBindings just zeroes mDirtyFlags,
 * so once the first rebind requested by the constructor has run, hasPendingBindings stays false.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;

public class CActivityTrainedCoursesFooterBindingImpl extends CActivityTrainedCoursesFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings has nothing to map besides the root.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CActivityTrainedCoursesFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the bindings array length; slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CActivityTrainedCoursesFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view arguments follow, because the base class declares none.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags are set to 0x2 and a rebind is requested even though executeBindings only
        // clears them.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.course.TrainedCoursesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit or rebind request is involved, since nothing in the footer reads v.
     */
    public void setV(@Nullable com.evvevik.course.TrainedCoursesActivity V) {
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view reads v, so this pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
