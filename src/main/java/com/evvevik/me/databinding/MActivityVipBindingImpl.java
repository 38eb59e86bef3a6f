/*
 * Concrete binding for m_activity_vip that wires two views to helpers: on a full pass it hands
 * ivBack to vbFinishActivity, and whenever v changes or everything is invalidated it hands
 * tvRecord and the current VipActivity to vbClick. setV stores the activity, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits under the lock and tests them separately.
 */
package com.evvevik.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityVipBindingImpl extends MActivityVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * viewPager and magicIndicator carry only ids and take slots 3 and 4; ivBack and tvRecord are
     * marked views in slots 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means v changed and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public MActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Clears the markers on the three views mapBindings located by tag.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecord.setTag(null);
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
        // Any id other than v returns false; a value of another type fails at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.me.VipActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.VipActivity V) {
        this.mV = V;
        synchronized(this) {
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
        com.evvevik.me.VipActivity v = mV;

        // Tests bit 0x2 alone, which setV never sets, so this call runs on the first pass and
        // after invalidateAll but not after later setV calls.
        if ((dirtyFlags & 0x2L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBack, true);
        }
        // Example: setV(a) leaves the flags at 0x1, which matches 0x3, so tvRecord is passed a;
        // after setV(null) it is passed null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRecord, v);
        }
    }
}
