/*
 * Maps the sports-options layout's six views into the binding. On each rebind after the activity
 * or the whole binding is invalidated, it passes the activity to vbClick for the ivCheck image.
 * setV sets dirty bit 0x1 and invalidateAll sets bit 0x2, each followed by a rebind request.
 * executeBindings takes and clears the bits under the lock and acts when either bit is set.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class MActivitySportsOptionsBindingImpl extends MActivitySportsOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivCheck has no entry here yet occupies slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.tvTabTitle, 2);
        sViewsWithIds.put(R.id.ivTab, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvHint, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MActivitySportsOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MActivitySportsOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both views that reach the bindings array without an id entry have their tags cleared
        // after mapping.
        this.ivCheck.setTag(null);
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
            setV((com.evvevik.me.settings.SportsOptionsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.me.settings.SportsOptionsActivity V) {
        this.mV = V;
        synchronized(this) {
            // Example: flags at 0 become 0x1, the next pass sees that 0x1 & 0x3 is nonzero, and it
            // calls vbClick again with the new activity.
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
        com.evvevik.me.settings.SportsOptionsActivity v = mV;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when v is null, so vbClick receives null whenever setV(null) was called or
            // no activity was ever set.
            UiDataBindingComponentKt.vbClick(this.ivCheck, v);
        }
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll sets it to 0x2, so the first pass
     * still reaches vbClick.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
