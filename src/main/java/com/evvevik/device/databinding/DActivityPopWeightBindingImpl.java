/*
 * Binds the weight-entry screen of d_activity_pop_weight to a PopWeightActivity. It also drives
 * the included title-bar binding. The constructor takes nine slots from mapBindings, registers the
 * title bar, clears view tags and starts with a full invalidate. Setters and the title bar's
 * change callback only set bits in mDirtyFlags under the lock. executeBindings applies typefaces
 * on a full invalidate and binds tvCommit on a change of the activity, then always runs the title
 * bar's bindings. Lifecycle owner, invalidation and pending checks are forwarded to the title bar
 * as well.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.v.base.utils.UiDataBindingComponentKt;

public class DActivityPopWeightBindingImpl extends DActivityPopWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The nine slots are: 0 the RelativeLayout root, 1 layoutMid, 2 tvWeight, 3 tvWeightUnit,
        // 4 tvCommit, 5 the title-bar binding, and 6 to 8 the id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include lives inside layoutMid (slot 1) and its binding goes into slot 5. Its layout
        // id comes from the common module's R class.
        sIncludes.setIncludes(1, new String[] {"d_layout_title_bar"},
            new int[] {5}, new int[] {com.evvevik.common.R.layout.d_layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvevik.device.R.id.bgHead, 6);
        sViewsWithIds.put(com.evvevik.device.R.id.ivHead, 7);
        sViewsWithIds.put(com.evvevik.device.R.id.scaleWeight, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout layoutMid;
    /**
     * Kept privately because only executeBindings touches it, to set its typeface.
     */
    @NonNull
    private final com.evvevik.common.view.NoPaddingTextView tvWeightUnit;

    public DActivityPopWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DActivityPopWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.evvevik.common.databinding.DLayoutTitleBarBinding) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.calderel.scalruerview.HorizontalScaleRulerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[2]
            );
        // Makes the title bar local field 0, so its changes arrive in onFieldChange case 0.
        setContainedBinding(this.ccTitleBar);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutMid = (android.widget.LinearLayout) bindings[1];
        this.layoutMid.setTag(null);
        this.tvWeightUnit = (com.evvevik.common.view.NoPaddingTextView) bindings[3];
        this.tvWeightUnit.setTag(null);
        this.tvCommit.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x4, so the first pass also sets the
        // typefaces.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that the typeface step checks. Fonts are therefore
                // applied only after invalidateAll, such as the constructor's first pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the title bar as well, so a full rebind reaches the included layout too.
        ccTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending title-bar work counts as pending for this binding.
        if (ccTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.PopWeightActivity) variable);
        }
        else {
            // Ids other than BR.v return false without storing anything.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.PopWeightActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x2: after setV alone, 0x2 & 0x4 = 0 and 0x2 & 0x6 = 2, so only tvCommit is
            // rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar is handed the same owner, so its observers follow this screen's lifecycle.
        ccTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCcTitleBar((com.evvevik.common.databinding.DLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCcTitleBar(com.evvevik.common.databinding.DLayoutTitleBarBinding CcTitleBar, int fieldId) {
        // Only a whole-object title-bar change marks bit 0x1. That bit feeds no mask here, and the
        // title bar is rebound by executeBindingsOn below.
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
            // Snapshot and reset under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // v
        com.evvevik.device.healthviews.PopWeightActivity subtitle = mV;

        if ((dirtyFlags & 0x4L) != 0) {
            // The same argument, 1, is passed for both the weight value and its unit.
            DataBindingXmlExtKt.vbTypeface(this.tvWeightUnit, 1);
            DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Runs when the activity changed or on a full invalidate; a null activity is
                // passed as is.
                UiDataBindingComponentKt.vbClick(this.tvCommit, subtitle);
        }
        // Executed on every pass, so the title bar's pending bindings run whatever this binding's
        // flags are.
        executeBindingsOn(ccTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ccTitleBar
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
