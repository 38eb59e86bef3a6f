/*
 * Wires the setting-more dialog layout to its dialog object. The constructor collects eleven views
 * into an array, passes ten to the base class and keeps the root RelativeLayout here. setV sets
 * flag 0x1, notifies observers of BR.v and requests a rebind. executeBindings takes and clears the
 * flags under the lock and, when either flag is set, passes the current dialog to vbClick for the
 * check icon and six text views. invalidateAll sets flag 0x2, so the first pass makes those calls
 * even if setV was never called.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;
import com.evvevik.player.dialog.VideoSettingMoreDialog;

public class PDialogVideoSettingMoreBindingImpl extends PDialogVideoSettingMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 hold the views found by id, and slots 0 to 7 the root and the seven views
        // bound below, so mapBindings is asked for 11 entries.
        sViewsWithIds.put(R.id.flow, 8);
        sViewsWithIds.put(R.id.layoutTuningResistance, 9);
        sViewsWithIds.put(R.id.tvHint, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PDialogVideoSettingMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PDialogVideoSettingMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only on the views that mapBindings located by their layout tags; flow,
        // layoutTuningResistance and tvHint were found by id instead.
        this.ivCheck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBarrage.setTag(null);
        this.tvCastScreen.setTag(null);
        this.tvFull.setTag(null);
        this.tvReport.setTag(null);
        this.tvShare.setTag(null);
        this.tvVideo.setTag(null);
        // Runs after the tag clears so the root's binding tag is not wiped.
        setRootTag(root);
        // Forces the first pass, which calls vbClick on the seven views even if setV is never
        // called, passing a null v in that case.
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
        if (BR.v == variableId) {
            setV((VideoSettingMoreDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable VideoSettingMoreDialog V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps any other pending bit, such as 0x2 from invalidateAll, so both survive
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing the flags in one locked block means a setV that lands during the
            // pass sets a fresh bit and schedules its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.player.dialog.VideoSettingMoreDialog v = mV;
        // The mask 0x3 covers both flags. After setV only (0x1) or invalidateAll only (0x2) the
        // test is nonzero, and all seven calls run with the current v.
        if ((dirtyFlags & 0x3L) != 0) {
            // Every call receives the same v, read once above, so all seven views get the dialog
            // that was current when the pass started.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCheck, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBarrage, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCastScreen, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvFull, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvReport, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvShare, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvVideo, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
