/*
 * Binds the medal screen: the constructor maps nine view slots, passes eight of them to the parent
 * binding by slot, and schedules a first pass. setV records the activity, raises bit 0x1 under
 * this object's lock and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags in one locked step. It then passes the activity to vbClick for
 * tvMedal when either bit is set, and applies tvMedal's drawable only on a full 0x2 pass.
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

public class MActivityMedalBindingImpl extends MActivityMedalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent because tvMedal carries a binding expression and is found by its
        // binding tag instead of by id.
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatarMask, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.magicIndicator, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MActivityMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MActivityMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (com.v.base.VBTitleBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find tvMedal.
        this.tvMedal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This also overwrites a pending 0x1, but 0x2 alone still drives every branch in
                // executeBindings, because the 0x3 test includes it.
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
            setV((com.evvevik.me.MedalActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.MedalActivity V) {
        this.mV = V;
        synchronized(this) {
            // Raising only 0x1 re-runs the click binding but not the drawable, which does not
            // depend on the activity.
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
            // Copying and then zeroing under the lock means a setV that arrives during the pass
            // sets a fresh bit and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int drawableEnd = 0;
        com.evvevik.me.MedalActivity v = mV;

        // Example: after construction the flags are 0x2, so drawableEnd becomes m_icon_arrow_gray
        // and both calls run. After setV alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // only vbClick runs.
        if ((dirtyFlags & 0x2L) != 0) {
            drawableEnd = com.evvevik.me.R.mipmap.m_icon_arrow_gray;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMedal, v);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the second argument and the two 12 values are set; every other argument is
            // null.
            com.v.base.utils.UiDataBindingComponentKt.vbDrawable(this.tvMedal, null, drawableEnd, null, null, 12, 12, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
