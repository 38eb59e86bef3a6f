/*
 * Binds the diet record dialog layout to a DietRecordDialog object. The constructor maps 20 views,
 * passes 19 of them to the parent class, keeps the root for itself, and clears the tags of the
 * root and of six clickable views. It then links the binding to the root and invalidates it. setV
 * and invalidateAll mark bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * takes those bits and passes ivAdd, layoutDrink, layoutPhoto, layoutText, layoutTextBig and
 * tvCancel, each with the current dialog, to vbClick.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDietDialogBindingImpl extends BaseDietDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 19 come from this id table. Slots 0 to 6 are the root and the six views that
        // executeBindings passes to vbClick.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.clRecord, 9);
        sViewsWithIds.put(R.id.clPhoto1, 10);
        sViewsWithIds.put(R.id.tvPhoto, 11);
        sViewsWithIds.put(R.id.layoutSmall, 12);
        sViewsWithIds.put(R.id.moduleTwo, 13);
        sViewsWithIds.put(R.id.module, 14);
        sViewsWithIds.put(R.id.rlDrink, 15);
        sViewsWithIds.put(R.id.tvDrinkTip, 16);
        sViewsWithIds.put(R.id.tvDrink, 17);
        sViewsWithIds.put(R.id.tvDrinkTarget, 18);
        sViewsWithIds.put(R.id.layoutBig, 19);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BaseDietDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots, indices 0 to 19, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BaseDietDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, not slot order. For example, clPhoto1
        // comes from slot 10, ivAdd from slot 5 and tvTitle from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the root and on the six views wired in executeBindings, and the
        // id-mapped views keep theirs.
        this.ivAdd.setTag(null);
        this.layoutDrink.setTag(null);
        this.layoutPhoto.setTag(null);
        this.layoutText.setTag(null);
        this.layoutTextBig.setTag(null);
        // The root is kept privately, because the parent class has no field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first pass wires all six click targets even while mV
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which on its own is enough to pass the 0x3
                // check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-bits starting value and the 0x2
            // set by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is recognised. Any other id returns false, and a wrongly typed object under
        // BR.v throws ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.DietRecordDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.common.dialog.DietRecordDialog V) {
        this.mV = V;
        synchronized(this) {
            // Sets flag 0 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners watching BR.v on this binding are told of the change, and only then is the
        // rebind requested.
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
            // Clearing the flags inside the lock means bits set after this point survive and lead
            // to another pass.
            mDirtyFlags = 0;
        }
        com.evvevik.common.dialog.DietRecordDialog v = mV;
        // For example, after only setV the flags are 0x1, and 0x1 & 0x3 = 0x1, so all six views
        // receive the new dialog. After only invalidateAll, 0x2 & 0x3 = 0x2 gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivAdd, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutDrink, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutPhoto, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutText, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutTextBig, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
