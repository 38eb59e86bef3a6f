/*
 * Concrete binding for se_dialog_course_share that hands each checkbox and the cancel icon,
 * together with the bound CourseShareDialog, to vbClick. Construction maps ten views into an
 * array, passes nine of them to the base class, keeps the root ConstraintLayout itself, and calls
 * invalidateAll to queue the first pass. setV marks bit 0x1 and invalidateAll sets 0x2.
 * executeBindings, run by the library after a rebind request, snapshots and clears those bits and
 * repeats the six vbClick calls whenever either bit is present.
 */
package com.evvevik.share_export.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.BR;
import com.evvevik.share_export.R;

public class SeDialogCourseShareBindingImpl extends SeDialogCourseShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three containers with plain ids to slots 7 to 9; slots 1 to 6 are the tagged
        // views with click bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svContent, 7);
        sViewsWithIds.put(R.id.flContainer, 8);
        sViewsWithIds.put(R.id.llBottom, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SeDialogCourseShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 matches the highest slot, 9, plus one; mapping fills each slot from
        // a layout tag or from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SeDialogCourseShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            );
        // Removes the mapping tag from each tagged view so it is not left behind as that view's
        // tag.
        this.cbMoments.setTag(null);
        this.cbQq.setTag(null);
        this.cbSavePic.setTag(null);
        this.cbWechat.setTag(null);
        this.cbWeibo.setTag(null);
        this.ivCancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the root with this binding, which lets bind on the same view find the
        // existing instance.
        setRootTag(root);
        // The constructor ends by overwriting the initial all-ones flags with 0x2. The first pass
        // therefore runs even if v is never set, and then vbClick receives null.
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
            // Returns true from the moment setV or invalidateAll sets a bit until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.v is accepted; other ids return false, and a non-CourseShareDialog value for
        // BR.v fails the cast.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.share_export.dialog.CourseShareDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.share_export.dialog.CourseShareDialog V) {
        // Stored first, so that the pass requested below sees this value.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for BR.v before the rebind is requested.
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
            // Taking and zeroing the flags in one locked step means a setV arriving mid-pass sets
            // the bit again and triggers a later pass.
            mDirtyFlags = 0;
        }
        com.evvevik.share_export.dialog.CourseShareDialog v = mV;

        // Either bit passes the mask. For example, after construction dirtyFlags is 0x2, and 0x2 &
        // 0x3 = 0x2, so the six vbClick calls run.
        if ((dirtyFlags & 0x3L) != 0) {
            // the dialog itself handles the clicks
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbMoments, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbQq, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbSavePic, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWechat, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbWeibo, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCancel, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
