/*
 * Binds the course mode adapter layout. It maps the root ConstraintLayout and three id-mapped
 * views into a four-slot array and passes them to CAdapterCourseModeBinding. With no variables or
 * observable fields, the only dirty bit comes from invalidateAll, and executeBindings just clears
 * it.
 */
package com.evvevik.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.R;

public class CAdapterCourseModeBindingImpl extends CAdapterCourseModeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // tvName, tvDesc and ivDevice take slots 1 to 3, after the root in slot 0.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.ivDevice, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starting at -1 reports pending work before the first pass; after that only bit 0x1 is used.
     */
    private long mDirtyFlags = -1;

    public CAdapterCourseModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CAdapterCourseModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is reversed from the table to fit the superclass parameters: slot 3 is
        // ivDevice, slot 2 is tvDesc and slot 1 is tvName.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id; there is no variable to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
