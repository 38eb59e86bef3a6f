/*
 * Binds the drink volume layout to a DrinkVolumeDialog object. The constructor maps seven views,
 * passes five to the parent class, and keeps the root and a second NoPaddingTextView privately.
 * setV and invalidateAll set flags under a lock and request a rebind. executeBindings applies
 * typefaces only on a full invalidation, and passes tvConfirm with the current dialog to vbClick
 * whenever either flag is set.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;
import com.evvevik.common.view.NoPaddingTextView;

public class BaseDrinkWaterVolumeBindingImpl extends BaseDrinkWaterVolumeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 come from this id table. Slots 0 to 3 are the root, tvDrink, the private
        // noPaddingTextView and tvConfirm.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
        sViewsWithIds.put(R.id.scaleWeight, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Held here because the parent class has no field for it, and executeBindings needs it to
     * apply a typeface.
     */
    @NonNull
    private final NoPaddingTextView noPaddingTextView;

    public BaseDrinkWaterVolumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BaseDrinkWaterVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calderel.scalruerview.HorizontalScaleRulerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noPaddingTextView = (com.evvevik.common.view.NoPaddingTextView) bindings[2];
        this.noPaddingTextView.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvDrink.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass applies both typefaces and wires tvConfirm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets 0x2 after construction, which makes it the only thing that
                // triggers the typeface step.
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
        // Returns false for any id other than BR.v, and an object of the wrong type under BR.v
        // throws ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.DrinkVolumeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.common.dialog.DrinkVolumeDialog V) {
        this.mV = V;
        synchronized(this) {
            // Sets only flag 0, so a setV causes the click rebinding but not the typeface step.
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
            // Clearing the flags under the lock keeps a concurrent setV's bit for the next pass.
            mDirtyFlags = 0;
        }
        com.evvevik.common.dialog.DrinkVolumeDialog v = mV;
        // For example, after setV alone the flags are 0x1, and 0x1 & 0x2 = 0, so the typefaces are
        // skipped. After invalidateAll the flags are 0x2, and the typefaces are applied.
        if ((dirtyFlags & 0x2L) != 0) {
            // The typeface arguments are constants that do not depend on v, so they only need
            // applying on a full invalidation.
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.noPaddingTextView, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDrink, 4);
        }
        // Passes for either flag, so tvConfirm receives a new dialog and is also rewired on
        // invalidation. v may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
