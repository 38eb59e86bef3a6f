/*
 * Wires the heart assessment confirm layout to its dialog's click handling. The constructor
 * resolves 25 views, clears the binding tags on the root and on the five clickable views, and
 * seeds the dirty word. setV and invalidateAll set bits 0x1 and 0x2 and request a rebind.
 * executeBindings then gives tvConfirm and the four view…Click views one shared
 * OnClickListenerImpl pointing at the dialog, or a null listener when no dialog is set. The
 * listener object is created once and reused, and later rebinds only swap its target.
 */
package com.evvevik.heartrate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrDialogHeartAssessmentConfirmBindingImpl extends HrDialogHeartAssessmentConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 24 are views found by id only. Slots 1 to 5 come from binding tags, and those
        // five are the clickable views that receive the listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBanner, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvMsg, 8);
        sViewsWithIds.put(R.id.layoutSex, 9);
        sViewsWithIds.put(R.id.tvSexLabel, 10);
        sViewsWithIds.put(R.id.layoutSexValue, 11);
        sViewsWithIds.put(R.id.tvSexValue, 12);
        sViewsWithIds.put(R.id.layoutAge, 13);
        sViewsWithIds.put(R.id.tvAgeLabel, 14);
        sViewsWithIds.put(R.id.layoutAgeValue, 15);
        sViewsWithIds.put(R.id.tvAgeValue, 16);
        sViewsWithIds.put(R.id.layoutHeight, 17);
        sViewsWithIds.put(R.id.tvHeightLabel, 18);
        sViewsWithIds.put(R.id.layoutHeightValue, 19);
        sViewsWithIds.put(R.id.tvHeightValue, 20);
        sViewsWithIds.put(R.id.layoutWeight, 21);
        sViewsWithIds.put(R.id.tvWeightLabel, 22);
        sViewsWithIds.put(R.id.layoutWeightValue, 23);
        sViewsWithIds.put(R.id.tvWeightValue, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // listeners
    @Nullable
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public HrDialogHeartAssessmentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0, then viewSexClick, viewAgeClick, viewHeightClick and
        // viewWeightClick at 1 to 4, tvConfirm at 5, and the id-mapped views after that.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HrDialogHeartAssessmentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, layoutAge
        // is slot 13 but the second argument. An index slip here would bind the wrong view or
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings read, leaving the root and the five bound views
        // with no tag.
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.viewAgeClick.setTag(null);
        this.viewHeightClick.setTag(null);
        this.viewSexClick.setTag(null);
        this.viewWeightClick.setTag(null);
        setRootTag(root);
        // Sets the dirty word to 0x2, so the first executeBindings installs the listeners, or null
        // ones, even before setV.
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
            setV((com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog V) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog v = mV;
        // Stays null unless a dialog is set, so with mV null all five views get a null click
        // listener.
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (v != null) {
                // Created on first use and then kept; a later setV only retargets it through
                // setValue, so the same listener instance stays on all five views.
                if (mVOnClickAndroidViewViewOnClickListener == null) {
                    mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                vOnClickAndroidViewViewOnClickListener = mVOnClickAndroidViewViewOnClickListener.setValue(v);
            }

            // all clickable views share the dialog's click handler
            this.tvConfirm.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.viewAgeClick.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.viewHeightClick.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.viewSexClick.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
            this.viewWeightClick.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The dialog that receives each click; setValue replaces it on every rebind that has a
         * non-null dialog.
         */
        private com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog value;
        public OnClickListenerImpl setValue(com.evvevik.heartrate.dialog.HeartAssessmentConfirmDialog value) {
            this.value = value;
            // Returning null for a null dialog makes the caller install no listener, rather than
            // one whose onClick would call a method on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the tapped view unchanged, so the dialog's onClick sees which of the five
            // views was tapped.
            value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
