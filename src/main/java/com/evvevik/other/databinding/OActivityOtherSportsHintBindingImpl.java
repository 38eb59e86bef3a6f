/*
 * Binds the hint screen's views and passes tvSubmit and the OtherSportsHintActivity to
 * UiDataBindingComponentKt.vbClick. Three dirty bits drive it: 0x1 when v is set, 0x2 when bean is
 * set and 0x4 for invalidateAll. executeBindings copies and clears the bits under the object lock,
 * and calls vbClick only when bit 0x1 or 0x4 is present.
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

public class OActivityOtherSportsHintBindingImpl extends OActivityOtherSportsHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layoutRoot and ivJunction sit in slots 2 and 3. Slots 0 and 1, the root FrameLayout and
        // tvSubmit, are bound views and are not looked up here.
        sViewsWithIds.put(R.id.layoutRoot, 2);
        sViewsWithIds.put(R.id.ivJunction, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OActivityOtherSportsHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OActivityOtherSportsHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: the ImageView comes from slot 3, the
        // LinearLayout from slot 2 and tvSubmit from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass binds tvSubmit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Accepts the v and bean ids. Anything else returns false without changes, and a value of
        // the wrong type throws ClassCastException.
        if (BR.v == variableId) {
            setV((com.evvevik.other.OtherSportsHintActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.other.bean.OtherSportsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.other.OtherSportsHintActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    public void setBean(@Nullable com.evvevik.other.bean.OtherSportsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.other.OtherSportsHintActivity v = mV;
        // The mask 0x5 covers v and full invalidation but not bean. Example: after setBean alone
        // the flags are 0x2, and 0x2 & 0x5 is 0, so nothing is rebound and the flags are simply
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }

    /**
     * Overwritten by the constructor before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
