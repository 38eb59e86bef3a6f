/*
 * Concrete questionnaire binding. It finds six views and stores the RateQuestionnaireActivity. On
 * each rebind it passes the activity to vbClick for ivBack and tvNext. setV ORs in 0x1,
 * invalidateAll sets 0x2, and both request a rebind. executeBindings copies and zeroes mDirtyFlags
 * under the object's lock and acts when either bit was set.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityRateQuestionnaireBindingImpl extends CActivityRateQuestionnaireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pbStage, tvIndicator and vp are found by id at slots 3 to 5; slots 0 to 2 are filled
        // from the views' tags.
        sViewsWithIds.put(R.id.tvIndicator, 3);
        sViewsWithIds.put(R.id.pbStage, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CActivityRateQuestionnaireBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CActivityRateQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters out of array order: ivBack is slot 1, tvNext slot 2, tvIndicator
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the lookup tags on the tag-found views, ivBack, the root layout and tvNext.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // Makes the first rebind apply vbClick to both views even if setV has not been called,
        // passing null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which still passes the 0x3 mask in
                // executeBindings.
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
        if (BR.v == variableId) {
            setV((com.evvevik.course.RateQuestionnaireActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The activity is stored and 0x1 is marked before observers are notified, so a
     * rebind scheduled by the notification already sees the new value and the flag.
     */
    public void setV(@Nullable com.evvevik.course.RateQuestionnaireActivity V) {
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
            // Copying and zeroing together under the lock means a setV after this point keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.RateQuestionnaireActivity v = mV;
        // For example, flags of 0x1 after setV or 0x2 after invalidateAll both give a non-zero
        // result, so both views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvNext, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
