/*
 * Binds the health-report layout: the constructor gathers the root and nineteen id'd views into an
 * array through mapBindings, hands them to the base class in slot order and marks everything
 * dirty. setV and setBean store their value, set one dirty bit and request a rebind.
 * executeBindings later reads and clears the bits under the lock and updates only the views behind
 * the bits that were set. The activity becomes the click target of the feedback and detail texts,
 * and the bean's nickname and create time fill the name and report-time texts.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

/**
 * Binding of d_activity_health_report in the form the data-binding compiler leaves: every view of the base class is
 * found by id; the variables are kept, no view is set from them.
 */
public class DActivityHealthReportBindingImpl extends DActivityHealthReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, with slot 0 kept for the root, so these
        // numbers must match the casts in the private constructor; for example tvName is slot 16
        // and arrives as the sixteenth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.ivProgressIndicator, 3);
        sViewsWithIds.put(R.id.ivTypeIndicator, 4);
        sViewsWithIds.put(R.id.llAddType, 5);
        sViewsWithIds.put(R.id.llTypeIndicator, 6);
        sViewsWithIds.put(R.id.pbStage, 7);
        sViewsWithIds.put(R.id.rvInfo, 8);
        sViewsWithIds.put(R.id.tvBodyAge, 9);
        sViewsWithIds.put(R.id.tvBodyAgeDesc, 10);
        sViewsWithIds.put(R.id.tvBodyDesc, 11);
        sViewsWithIds.put(R.id.tvBodyScore, 12);
        sViewsWithIds.put(R.id.tvBodyScoreDesc, 13);
        sViewsWithIds.put(R.id.tvFeedback, 14);
        sViewsWithIds.put(R.id.tvLookDetail, 15);
        sViewsWithIds.put(R.id.tvName, 16);
        sViewsWithIds.put(R.id.tvNormalDesc, 17);
        sViewsWithIds.put(R.id.tvReportTime, 18);
        sViewsWithIds.put(R.id.tvWeigh, 19);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public DActivityHealthReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root in slot 0 plus the nineteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DActivityHealthReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // The root NestedScrollView from slot 0; its tag is cleared once mapBindings has read it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Marks the root as belonging to this binding so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for a full rebind; it is set on its own because both masks in
                // executeBindings include it, so every view update runs once.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false, telling the caller this layout has no such
        // variable; a value of the wrong type fails at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.HealthReportActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.device.bean.ScaleUserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.HealthReportActivity V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x1 marks v; executeBindings tests it through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setBean(@Nullable com.evvevik.device.bean.ScaleUserInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 marks bean; executeBindings tests it through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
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
            // Reading and clearing together under the lock means a setter that runs during the
            // updates below sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.HealthReportActivity v = mV;
        com.evvevik.device.bean.ScaleUserInfoBean bean = mBean;
        java.lang.String beanNickName = null;
        java.lang.String beanCreateTime = null;
        // 0x5: V changed or all invalidated; the host's onClick handles the detail and feedback.
        if ((dirtyFlags & 0x5L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvFeedback, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvLookDetail, v);
        }
        // 0x6: a new report or all invalidated; the host sets score, weight, body age and types.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null bean leaves both strings null, so the name and time texts are cleared rather
            // than keeping old values.
            if (bean != null) {
                beanNickName = bean.getNickName();
                beanCreateTime = bean.getCreateTime();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReportTime, beanCreateTime);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
