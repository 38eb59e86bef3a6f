/*
 * Applies the rename dialog bindings. The constructor maps five views (root 0, affirmTv 1,
 * cancelTv 2, deleteIv 3, alterEt 4), clears the tags of the root and the three tagged views, and
 * calls invalidateAll. setV stores the dialog under flag 0x1. executeBindings reads and resets the
 * flags and, when any flag is set, makes v the click handler of affirmTv, cancelTv and deleteIv.
 * alterEt receives no binding.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.BR;
import com.evvevik.common.dialog.AlterNameDialog;
import com.v.base.utils.UiDataBindingComponentKt;

/**
 * Views with ids are found by id; the clickable views carry tags and get v as their click handler.
 */
public class BaseDialogAlterNameBindingImpl extends BaseDialogAlterNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // alterEt is found by its R.id and placed at index 4, after the three tagged views at 1 to
        // 3. That is why its tag is not cleared below.
        sViewsWithIds.put(R.id.alterEt, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts as -1, with all bits set, and the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public BaseDialogAlterNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseDialogAlterNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.affirmTv.setTag(null);
        this.cancelTv.setTag(null);
        this.deleteIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant flag. The next executeBindings therefore sets the three
                // click handlers, passing a null v if none has been set yet.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag still set means executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.v is 23. An id such as BR.title (21) falls to the else branch and returns false.
        if (BR.v == variableId) {
            setV((AlterNameDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable AlterNameDialog V) {
        this.mV = V;
        // The bit is set under the same lock that executeBindings holds while it copies and clears
        // the flags, so a change made between the two is not lost.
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
        AlterNameDialog v = mV;

        // Either a new v (0x1) or invalidateAll (0x2) triggers the three vbClick calls. With the
        // flags at 0, nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.affirmTv, v);
            UiDataBindingComponentKt.vbClick(this.cancelTv, v);
            UiDataBindingComponentKt.vbClick(this.deleteIv, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
