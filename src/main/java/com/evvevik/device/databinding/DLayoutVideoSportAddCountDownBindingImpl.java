/*
 * Concrete binding for the video sport count-down layout, where no view is driven by an
 * expression. The constructor fills a 31-slot array, with the root in slot 0 and 30 id-only views
 * in slots 1 to 30, and passes them to the superclass fields. The only variable, v, is stored by
 * setVariable or setV but touches no view. As a result, executeBindings only clears the flag that
 * invalidateAll set.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DLayoutVideoSportAddCountDownBindingImpl extends DLayoutVideoSportAddCountDownBinding {

    /**
     * No included binding layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers run from 1 to 30 without gaps, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 1);
        sViewsWithIds.put(R.id.ll_sport_time, 2);
        sViewsWithIds.put(R.id.tv_sport_time, 3);
        sViewsWithIds.put(R.id.ll_sport_cal, 4);
        sViewsWithIds.put(R.id.tv_sport_kacal, 5);
        sViewsWithIds.put(R.id.ll_sport_rate, 6);
        sViewsWithIds.put(R.id.tv_sport_rate, 7);
        sViewsWithIds.put(R.id.label_sport_rate, 8);
        sViewsWithIds.put(R.id.ll_sport_drag, 9);
        sViewsWithIds.put(R.id.fl_auto_bg, 10);
        sViewsWithIds.put(R.id.tv_sport_drag, 11);
        sViewsWithIds.put(R.id.tv_drag_desc, 12);
        sViewsWithIds.put(R.id.ll_sport_speed, 13);
        sViewsWithIds.put(R.id.fl_auto_bg_speed, 14);
        sViewsWithIds.put(R.id.tv_sport_speed, 15);
        sViewsWithIds.put(R.id.tv_speed_desc, 16);
        sViewsWithIds.put(R.id.ll_sport_slope, 17);
        sViewsWithIds.put(R.id.tv_sport_slope, 18);
        sViewsWithIds.put(R.id.ll_sport_distance, 19);
        sViewsWithIds.put(R.id.tv_sport_distance, 20);
        sViewsWithIds.put(R.id.ll_sport_num, 21);
        sViewsWithIds.put(R.id.tv_sport_num, 22);
        sViewsWithIds.put(R.id.tv_label_num, 23);
        sViewsWithIds.put(R.id.tv_advice_rate, 24);
        sViewsWithIds.put(R.id.ll_set_speed_tip, 25);
        sViewsWithIds.put(R.id.tv_set_speed_tip, 26);
        sViewsWithIds.put(R.id.ll_set_drap_tip, 27);
        sViewsWithIds.put(R.id.tv_set_drap_tip, 28);
        sViewsWithIds.put(R.id.ll_set_slope_tip, 29);
        sViewsWithIds.put(R.id.tv_set_slope_tip, 30);
    }

    public DLayoutVideoSportAddCountDownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root plus the 30 entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DLayoutVideoSportAddCountDownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. For example,
        // bindings[0], the RelativeLayout root, becomes llSport.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (com.evvevik.common.view.FontTextView) bindings[20]
            , (com.evvevik.common.view.FontTextView) bindings[11]
            , (com.evvevik.common.view.FontTextView) bindings[5]
            , (com.evvevik.common.view.FontTextView) bindings[22]
            , (com.evvevik.common.view.FontTextView) bindings[7]
            , (com.evvevik.common.view.FontTextView) bindings[18]
            , (com.evvevik.common.view.FontTextView) bindings[15]
            , (com.evvevik.common.view.FontTextView) bindings[3]
            );
        // Only the root is cleared here, because every other view is found through sViewsWithIds.
        // setRootTag then stores this binding on the root.
        this.llSport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever assigned here; setV assigns none.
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
        // Only BR.v is recognised; any other id returns false and leaves mV unchanged.
        if (BR.v == variableId) {
            setV((com.evvevik.device.RateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.RateActivity v) {
        // Stores the value only, with no dirty bit, notifyPropertyChanged or requestRebind, since
        // no view reads v.
        this.mV = v;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only resets the flags, so hasPendingBindings stays false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
