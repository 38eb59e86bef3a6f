/*
 * Binds the other-sports-data screen. It resolves the layout's views into the fields of
 * OActivityOtherSportsDataBinding. Whenever the activity variable changes or all bindings are
 * invalidated, it passes tvSubmit and that activity to UiDataBindingComponentKt.vbClick. Changes
 * are tracked in mDirtyFlags: bit 0x1 means v was set and bit 0x2 means everything is stale. setV
 * and invalidateAll set bits and schedule a rebind, and executeBindings reads and clears them
 * under the object lock.
 */
package com.evvevik.other.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.other.BR;
import com.evvevik.other.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class OActivityOtherSportsDataBindingImpl extends OActivityOtherSportsDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for the views reached by id. Slots 0 and 1 are left out because they hold the root
        // and tvSubmit, which are picked up as bound views rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSyncTime, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OActivityOtherSportsDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, one slot per view, which the private constructor
        // casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OActivityOtherSportsDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the two bound views, the root and tvSubmit, once they have been
        // located.
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It replaces that value
        // with 0x2, so the first pass binds tvSubmit.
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
        // Only the v id is accepted. Any other id leaves the binding unchanged and returns false,
        // and a value of the wrong type throws ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.other.OtherSportsDataActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.other.OtherSportsDataActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the count passed to the base is 0), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setV that arrives during the
            // pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.other.OtherSportsDataActivity v = mV;
        // Example: after construction the flags are 0x2, and after setV they are 0x3. Since 0x3 &
        // 0x3 is nonzero, vbClick runs, and it also runs when v is null.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }

    /**
     * Starts as all ones, but the constructor overwrites it before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
