/*
 * Concrete binding for v_dialog_vip_options: it locates the views once, then on each rebind passes
 * the VipOptionsDialog to vbClick for five views and calls vbTextLineBottom with true on two of
 * them. A 64-bit dirty mask, guarded by synchronized(this), records what changed: bit 0x1 for the
 * dialog variable and bit 0x2 for the one-time fixed setup. setV and invalidateAll set bits and
 * request a rebind. executeBindings later swaps the mask to zero and applies only the blocks whose
 * bits were set.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;
import com.evvevik.vip.dialog.VipOptionsDialog;

public class VDialogVipOptionsBindingImpl extends VDialogVipOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no expression. Slots 0 to
     * 5 belong to the root and the five expression views, so the id-only views start at 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.clContent, 8);
        sViewsWithIds.put(R.id.tvAiHint, 9);
        sViewsWithIds.put(R.id.rvPrice, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.llHint, 12);
        sViewsWithIds.put(R.id.checkHint, 13);
        sViewsWithIds.put(R.id.llAutoHint, 14);
        sViewsWithIds.put(R.id.llRobot, 15);
        sViewsWithIds.put(R.id.ivRobot, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public VDialogVipOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and returns an array of 17 slots, matching
        // the highest index used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VDialogVipOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's order. For example, ivAiHint is
        // bindings[5] and ivClose is bindings[1], both expression views, while ivBg at 6 comes
        // from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the lookup tags on the views found through them, then tags the root with this
        // binding so that a later bind(view) can find it.
        this.ivAiHint.setTag(null);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAutoPriceTip.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUserPrice.setTag(null);
        setRootTag(root);
        // Schedules the first pass so that both the click block and the fixed text-line block run
        // before the dialog is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2. The click block tests mask 0x3, so it still runs on a full
                // invalidation.
                mDirtyFlags = 2L;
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
            setV((VipOptionsDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable VipOptionsDialog V) {
        // The dialog is stored before bit 0x1 is set, so the pass that follows reads the new
        // value. notifyPropertyChanged then tells listeners about BR.v.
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
        // Copies and resets the mask under the lock. A setV that lands during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipOptionsDialog v = mV;
        // Runs when the dialog changed (0x1) or on full invalidation (0x2). After setV alone the
        // mask is 0x1, and 0x1 & 0x3 is nonzero, so this block runs while the 0x2 block below is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivAiHint, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTip, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPrice, v);
        }
        // Fixed setup that does not depend on the dialog, so it runs only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTip, true);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPrice, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
