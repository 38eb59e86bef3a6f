/*
 * Concrete binding for the newer train-model dialog. The constructor resolves ten view slots,
 * clears the tags of the tag-found views and forces a full rebind. setV marks the dialog changed.
 * executeBindings then hands the current dialog to vbClick for the back icon and the set and start
 * texts. A two-bit mDirtyFlags word, locked on this, links the setters to executeBindings.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainModelNewDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class DDialogTrainModelNewBindingImpl extends DDialogTrainModelNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These six views have only ids; slots 0 to 3 are found by tag.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tabTrain, 5);
        sViewsWithIds.put(R.id.ivMode, 6);
        sViewsWithIds.put(R.id.clModeSet, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.tvDesc, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DDialogTrainModelNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root ConstraintLayout, 1 to 3 are the clickable views and 4 to 9 are
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DDialogTrainModelNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (View) bindings[8]
            , (TabLayout) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Tags are cleared only on the views found by tag; the id-only views keep theirs.
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSet.setTag(null);
        this.tvStart.setTag(null);
        // Stores this binding on the root so it can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are set to exactly the full-rebind bit, which also clears any pending
                // bit 0; the click block checks both bits, so it still runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but BR.v, so the caller knows the variable was not applied.
        if (BR.v == variableId) {
            setV((TrainModelNewDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable TrainModelNewDialog v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields to watch, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under one lock means no bit set during the pass is
            // silently cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrainModelNewDialog v = mV;
        // For example, flags of 0x1 from setV or 0x2 from invalidateAll both give a nonzero result
        // with 0x3, so all three views are rewired with the current v.
        if ((dirtyFlags & 0x3L) != 0) {

                UiDataBindingComponentKt.vbClick(this.ivBack, v);
                UiDataBindingComponentKt.vbClick(this.tvSet, v);
                UiDataBindingComponentKt.vbClick(this.tvStart, v);
        }
    }
    // bit 0: v changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
