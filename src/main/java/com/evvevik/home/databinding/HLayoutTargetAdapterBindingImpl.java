/*
 * Concrete binding for the target adapter layout. It locates the three child views by id, passes
 * them to the parent constructor and clears the root's tag. It binds no expressions, so
 * invalidateAll sets bit 0x1, hasPendingBindings reports it, and executeBindings only clears the
 * flag under the lock without touching any view.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public class HLayoutTargetAdapterBindingImpl extends HLayoutTargetAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All three child views are found by id. Only the root in slot 0 is located through its
        // layout tag.
        sViewsWithIds.put(R.id.ivImg, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.tvTarget, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits are set until invalidateAll in the constructor sets the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public HLayoutTargetAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, 
                                           @NonNull View root) {
        // 4 is the array size for slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, 
                sViewsWithIds));
    }
    private HLayoutTargetAdapterBindingImpl(DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, which makes hasPendingBindings true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // No variable is stored. The id and value are ignored and true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock. There is nothing to apply to the views, so this only
        // resets the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
