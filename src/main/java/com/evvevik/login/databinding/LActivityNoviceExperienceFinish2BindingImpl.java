/*
 * Turns a root of l_activity_novice_experience_finish2 into a binding and wires tvSubmit and
 * tvSkip to the page in mV through vbClick. mapBindings fills five slots and the constructor
 * forwards four of them to the base class. The constructor keeps the root LinearLayout privately,
 * then clears tags, sets the root tag and invalidates. Every later change goes through the
 * mDirtyFlags word: setV and invalidateAll set bits, and executeBindings consumes them under a
 * lock.
 */
package com.evvevik.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.login.BR;
import com.evvevik.login.R;

public class LActivityNoviceExperienceFinish2BindingImpl extends LActivityNoviceExperienceFinish2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivHead and ivStatus are found by id, in slots 3 and 4; slots 1 and 2 are found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 3);
        sViewsWithIds.put(R.id.ivStatus, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LActivityNoviceExperienceFinish2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root LinearLayout, 1 tvSubmit, 2 tvSkip, 3 ivHead, 4 ivStatus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LActivityNoviceExperienceFinish2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: ivHead, ivStatus, tvSkip, tvSubmit, hence
        // slots 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.tvSubmit.setTag(null);
        // Removes the tag that identified each tag-located view now that it is stored.
        this.tvSkip.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the clicks are set up even before any setV call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with the rebind-all bit 0x2.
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
        // Unknown variable ids return false. A BR.v value that is not a
        // NoviceExperienceFinish2Activity throws on the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.login.device.NoviceExperienceFinish2Activity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.login.device.NoviceExperienceFinish2Activity V) {
        this.mV = V;
        synchronized(this) {
            // The bit is ORed under the lock so it is not lost if executeBindings is resetting the
            // word at the same time.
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
            // Take and zero the word together; bits set after this point trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.login.device.NoviceExperienceFinish2Activity v = mV;

        // Mask 0x3 covers both the v bit and the rebind-all bit. For example 0x2 & 0x3 = 0x2, so
        // the rebind-all bit alone rebinds both views.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSkip, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
