/*
 * Concrete binding for the health report detail layout: it maps the layout's views into fields,
 * keeps the fragment variable v, and on each binding pass hands v to a click helper for three
 * views and applies a typeface to two texts. Two dirty bits drive this: setV raises 0x1 and
 * invalidateAll raises 0x2, and executeBindings takes and clears both under the object lock before
 * choosing which updates to run. The constructor calls invalidateAll, so the first pass sets both
 * the click targets and the typefaces.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DFragmentHealthreportdetailBindingImpl extends DFragmentHealthreportdetailBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views mapped by id, slots 6 to 29; slot 0 is the root and slots 1 to 5 are
        // absent because mapBindings places those views by their tags, so the array needs 30
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_detail, 6);
        sViewsWithIds.put(R.id.ivBg, 7);
        sViewsWithIds.put(R.id.tv_weight_desc, 8);
        sViewsWithIds.put(R.id.ivArrow, 9);
        sViewsWithIds.put(R.id.tvWeightTable, 10);
        sViewsWithIds.put(R.id.ll_weight_stage_num, 11);
        sViewsWithIds.put(R.id.ll_weight_view, 12);
        sViewsWithIds.put(R.id.viewIndex, 13);
        sViewsWithIds.put(R.id.ll_weight_desc, 14);
        sViewsWithIds.put(R.id.viewDivide, 15);
        sViewsWithIds.put(R.id.tvDataExplain, 16);
        sViewsWithIds.put(R.id.clShow, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(R.id.humanView, 19);
        sViewsWithIds.put(R.id.clChart, 20);
        sViewsWithIds.put(R.id.tvDate, 21);
        sViewsWithIds.put(R.id.chartSwipeLayout, 22);
        sViewsWithIds.put(R.id.chartStageOrigin, 23);
        sViewsWithIds.put(R.id.tvChartEmpty, 24);
        sViewsWithIds.put(R.id.view_divide3, 25);
        sViewsWithIds.put(R.id.view_divide4, 26);
        sViewsWithIds.put(R.id.tvRecordDay, 27);
        sViewsWithIds.put(R.id.tvChangeTrend, 28);
        sViewsWithIds.put(R.id.tvChangeData, 29);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * mapBindings returns the 30-slot array with the root at slot 0.
     */
    public DFragmentHealthreportdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from parameter order: tvWeight is slot 1, tvUntil 2, ivLeft 3, ivRight 4
     * and viewDivide2 5.
     */
    private DFragmentHealthreportdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[23]
            , (com.evvevik.device.view.SwipeLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (com.evvevik.device.view.HumanStitchingView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[13]
            );
        // These are the five views the binding pass writes to; their tags are cleared once mapping
        // has used them.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        // The root is a NestedScrollView, held only here and not exposed by the parent class.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvUntil.setTag(null);
        this.tvWeight.setTag(null);
        this.viewDivide2.setTag(null);
        // Attaches this binding to the root view so lookups from it return this instance.
        setRootTag(root);
        // Must come last, once every field is assigned, so the scheduled pass finds all its views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, yet a full invalidate still reruns the click wiring because
                // executeBindings tests both bits for it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves variableSet false, so the caller learns the variable was not taken.
        if (BR.v == variableId) {
            // A non-null value of another type throws ClassCastException here.
            setV((com.evvevik.device.healthviews.HealthReportDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.HealthReportDetailFragment v) {
        // Stored before the flag is raised, so the pass scheduled below reads the new fragment.
        this.mV = v;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; plain assignment would drop the typeface
            // step.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that v changed.
        notifyPropertyChanged(BR.v);
        // Schedules a pass rather than binding inline.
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
        // Copying and resetting under the lock means a setV arriving during the pass raises a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all three views get the same fragment even if setV runs
        // meanwhile.
        com.evvevik.device.healthviews.HealthReportDetailFragment v = mV;
        // The 0x3 mask covers both bits: after the first pass a setV leaves 0x1, 0x1 & 0x3 = 1 so
        // the clicks are rebound, while 0x1 & 0x2 = 0 skips the typefaces.
        long dirtyFlagsOr = dirtyFlags & 0x3L;
        if (dirtyFlagsOr != 0) {
            // v may be null here and is passed to vbClick unchanged.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivLeft, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivRight, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.viewDivide2, v);
        }
        // Runs only when 0x2 is set, because no variable feeds these calls and their argument 1
        // never changes.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvUntil, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
