/*
 * Binds this layout's views to a HeartCourseResourceProgressDialog. The constructor maps the root
 * and ten id'd views into an eleven-slot array, hands the views to the parent constructor, then
 * marks the binding dirty. setV or setVariable stores the dialog, sets a dirty bit and requests a
 * rebind. executeBindings later copies and clears the flags under the object's lock. If either bit
 * was set, it passes the retry and cancel views with the current dialog to vbClick.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 10); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrDialogHeartCourseResourceProgressBindingImpl extends HrDialogHeartCourseResourceProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot that mapBindings fills, and these numbers must match the
        // bindings[n] casts in the private constructor. For example, R.id.tvCancel goes to slot 6,
        // and bindings[6] becomes the sixth view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnRetry, 1);
        sViewsWithIds.put(R.id.ivRunner, 2);
        sViewsWithIds.put(R.id.layoutFailure, 3);
        sViewsWithIds.put(R.id.layoutLoading, 4);
        sViewsWithIds.put(R.id.layoutProgressContainer, 5);
        sViewsWithIds.put(R.id.tvCancel, 6);
        sViewsWithIds.put(R.id.tvFailureTips, 7);
        sViewsWithIds.put(R.id.tvTips, 8);
        sViewsWithIds.put(R.id.viewProgressBg, 9);
        sViewsWithIds.put(R.id.viewProgressFill, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrDialogHeartCourseResourceProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the slot count: slot 0 for the root plus ten id'd views. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartCourseResourceProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle. Each cast must agree with the view type at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the field initializer after super returns, so this call replaces the all-ones
        // start value with 0x2. The first executeBindings then wires both clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. 0x2 alone still passes the 0x3 test
                // in executeBindings, so nothing is skipped.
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
        // Only BR.v is accepted; any other id returns false and changes nothing. A non-null
        // argument of another type throws ClassCastException at the cast, while null is stored as
        // is.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog V) {
        // The dialog is stored before the bit is set, so the rebind this call requests reads the
        // new value. A null dialog is passed on to vbClick unchanged.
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
            // Copying and clearing happen together under the lock. A setV that lands after the
            // clear sets a new bit and requests its own pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog v = mV;
        // Clicks on the views the owner's onClick handles go to the owner.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.btnRetry, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
        }
    }

    /**
     * The initializer sets every bit, but it never survives construction, because invalidateAll in
     * the constructor overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
