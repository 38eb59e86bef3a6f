/*
 * Concrete binding for p_activity_route_train with one variable, the RouteTrainActivity v. The
 * constructor maps the tree into thirteen slots, clears the tags of the four views that carry
 * expressions, and invalidates everything. setV sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings rebinds the two v-dependent views when either bit is set, and applies the two
 * constant expressions only when bit 0x2 is set.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PActivityRouteTrainBindingImpl extends PActivityRouteTrainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views fill slots 4 to 12; slots 0 to 3 hold the root and the three other tagged
        // views with expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.runwayView, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.heartRateProtectionFragment, 6);
        sViewsWithIds.put(R.id.ivConnect, 7);
        sViewsWithIds.put(R.id.tvDeviceName, 8);
        sViewsWithIds.put(R.id.tvConnect, 9);
        sViewsWithIds.put(R.id.layoutLoading, 10);
        sViewsWithIds.put(R.id.miniLoadingView, 11);
        sViewsWithIds.put(R.id.flow, 12);
    }
    @NonNull
    private final android.widget.TextView mboundView3;

    public PActivityRouteTrainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots covers indices 0 through 12 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PActivityRouteTrainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (com.evvevik.common.view.MiniLoadingView) bindings[11]
            , (com.evvevik.player.views.RunwayView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.layoutDevice.setTag(null);
        this.layoutRoot.setTag(null);
        // The TextView in slot 3 has no field on the base class and is held only here so that its
        // expression can be applied.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTipMessage.setTag(null);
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
        // Only BR.v is accepted; any other id returns false and leaves mV unchanged.
        if (BR.v == variableId) {
            setV((com.evvevik.player.route.RouteTrainActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.player.route.RouteTrainActivity v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the v property before scheduling the rebind.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a concurrent setV sets its bit in the
            // fresh zero value rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.player.route.RouteTrainActivity v = mV;
        // Either bit triggers this block, so after setV (flags 0x1) both views receive the new v,
        // which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutDevice, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.layoutRoot, v);
        }
        // Only bit 0x2 reaches these constant arguments: after setV alone, 0x1 & 0x2 is zero, so
        // vbFinishActivity and vbTypeface run on a full invalidate but not on each change of v.
        if ((dirtyFlags & 0x2L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.mboundView3, true);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTipMessage, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
