/*
 * Binds the heart-search screen's layout to a HeartSearchActivity variable and to an included
 * empty-state layout, d_layout_search_empty. The private constructor receives a seven-slot array
 * from mapBindings, hands the typed entries to the superclass, and then forces a first full
 * rebind. Setters and change callbacks only set bits in mDirtyFlags under the object's lock and
 * ask for a rebind. executeBindings later takes and clears those bits and redoes only the work
 * they mark. The included binding is invalidated, checked for pending work, given the lifecycle
 * owner and rebound together with this one.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class DActivityHeartSearchBindingImpl extends DActivityHeartSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The seven slots are: 0 the root ConstraintLayout, 1 tvBind, 2 the included binding, and
        // 3 to 6 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view in slot 0, and its binding is stored in slot 2, which
        // the constructor casts to DLayoutSearchEmptyBinding.
        sIncludes.setIncludes(0, new String[] {"d_layout_search_empty"},
            new int[] {2}, new int[] {R.layout.d_layout_search_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rippleView, 3);
        sViewsWithIds.put(R.id.scProgress, 4);
        sViewsWithIds.put(R.id.tvSearchStatus, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

    public DActivityHeartSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DActivityHeartSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the included binding, which
        // is reported as local field 0.
        super(bindingComponent, root, 1
            , (com.evvevik.device.databinding.DLayoutSearchEmptyBinding) bindings[2]
            , (com.evvevik.device.healthviews.ScaleRippleView) bindings[3]
            , (com.evvevik.common.view.SuperCircleView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included binding so that its changes come back through onFieldChange and
        // its rebinds follow this one.
        setContainedBinding(this.heartSearchEmpty);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvBind.setTag("");
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit, so the first
        // pass runs every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not or-ed. Bit 0x4 is part of the mask 0x6 that
                // executeBindings tests, so this bit alone forces the tvBind binding.
                mDirtyFlags = 0x4L;
        }
        heartSearchEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller that waits for bindings
        // waits for both.
        if (heartSearchEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.evvevik.device.healthviews.HeartSearchActivity) variable);
        }
        else {
            // Any id other than BR.view stores nothing and is reported to the caller as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.evvevik.device.healthviews.HeartSearchActivity View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 marks the view variable. With only this bit set, 0x2 & 0x6 = 2, so tvBind is
            // rebound on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same owner as this binding.
        heartSearchEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeartSearchEmpty((com.evvevik.device.databinding.DLayoutSearchEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeartSearchEmpty(com.evvevik.device.databinding.DLayoutSearchEmptyBinding HeartSearchEmpty, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during the bind
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.HeartSearchActivity view = mView;
        // When only the include changed, the flags are 0x1, and 0x1 & 0x6 = 0, so vbClick is
        // skipped but the include is still rebound below.
        if ((dirtyFlags & 0x6L) != 0) {
            UiDataBindingComponentKt.vbClick(this.tvBind, view);
        }
        // Runs on every pass whatever the flags are, so the included layout's own pending bindings
        // execute here.
        executeBindingsOn(heartSearchEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): heartSearchEmpty
        flag 1 (0x2L): view
        flag 2 (0x4L): null
    flag mapping end*/
}
