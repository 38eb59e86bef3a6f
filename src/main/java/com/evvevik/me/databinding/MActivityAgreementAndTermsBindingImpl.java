/*
 * Binds the agreement screen's activity to its four text views, which are found by their binding
 * tags and placed in a five-slot array with the root at slot 0. setV and invalidateAll each set a
 * dirty bit and request a rebind. executeBindings then hands every text view and the current
 * activity to vbClick.
 */
package com.evvevik.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;

public class MActivityAgreementAndTermsBindingImpl extends MActivityAgreementAndTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MActivityAgreementAndTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MActivityAgreementAndTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by array index, not in parameter order: tvChildrenPersonaInformation
        // comes from slot 4 and tvMinorUserAgreement from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvChildrenPersonaInformation.setTag(null);
        this.tvMinorUserAgreement.setTag(null);
        this.tvTeenagerProtectionAgreement.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh, so executeBindings runs its block even if v
                // was never set.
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
        // Only id 23 is accepted; any other id returns false and changes nothing. A non-null value
        // of another type makes the cast throw.
        if (BR.v == variableId) {
            setV((com.evvevik.me.AgreementAndTermsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.AgreementAndTermsActivity v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on v before scheduling the rebind that reapplies it.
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
            // The flags are copied and cleared under the lock, so a setV that arrives during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.me.AgreementAndTermsActivity v = mV;
        // Mask 0x3 covers both bits. After setV the flags are 0x1, so 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2, giving 2. Either way, all four calls run with the same v,
        // which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAgreement, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvChildrenPersonaInformation, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMinorUserAgreement, v);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvTeenagerProtectionAgreement, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
