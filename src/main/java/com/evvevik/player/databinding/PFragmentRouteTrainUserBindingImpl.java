/*
 * Binds the route train user layout to a RouteTrainUserFragment variable and applies a typeface to
 * the train number text. The constructor finds the views, tags the root with this binding and
 * calls invalidateAll, which sets bit 0x2 in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and calls vbTypeface when that bit is present.
 * setV stores the fragment without touching the flags, so only invalidateAll leads to the typeface
 * call.
 */
package com.evvevik.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentRouteTrainUserBindingImpl extends PFragmentRouteTrainUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // scrollAvatar fills slot 2 and recyclerView fills slot 3. tvTrainNumber is located
        // through its binding tag and takes slot 1, and the root takes slot 0.
        sViewsWithIds.put(R.id.scrollAvatar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    @SuppressWarnings("deprecation")
    public PFragmentRouteTrainUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must match the highest index used (3) plus one, or the casts below
        // would read missing entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PFragmentRouteTrainUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.evvevik.common.view.LoopScrollAvatar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag tvTrainNumber was found by, now that a field holds the view.
        this.tvTrainNumber.setTag(null);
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
        // Returns true from construction until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted, and any other id returns false. An object that is not a
        // RouteTrainUserFragment fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.player.route.RouteTrainUserFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.player.route.RouteTrainUserFragment V) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so 0x2 & 0x2 is non-zero and vbTypeface runs on
        // tvTrainNumber with the constant 4. Once cleared, the flags read 0 and the call is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTrainNumber, 4);
        }
    }
}
