/*
 * Concrete binding for the fat-scale screen. It maps the inflated views into a 36-slot array,
 * wires them into the fields of DActivityFatScaleBinding, and keeps the included empty layout as a
 * child binding. Three dirty bits in mDirtyFlags track a change in the child, a new v, and a full
 * invalidation. setV, invalidateAll and child notifications set these bits. executeBindings clears
 * them under the lock, reapplies only the bindings they select, then runs the child's pending
 * bindings. The lock guards only the flags; mV is written and read outside it.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.device.BR;

public class DActivityFatScaleBindingImpl extends DActivityFatScaleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root in slot 0 and its binding goes into slot 17;
        // layout_empty comes from the common module's resources.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty"},
            new int[] {17},
            new int[] {com.evvevik.common.R.layout.layout_empty});
        // Views found by id take slots 18 to 35. Slots 1 to 16 hold bound views that are located
        // through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvevik.device.R.id.refreshLayout, 18);
        sViewsWithIds.put(com.evvevik.device.R.id.clUserData, 19);
        sViewsWithIds.put(com.evvevik.device.R.id.img5, 20);
        sViewsWithIds.put(com.evvevik.device.R.id.tvNickName, 21);
        sViewsWithIds.put(com.evvevik.device.R.id.ivBluetooth, 22);
        sViewsWithIds.put(com.evvevik.device.R.id.tvBluetooth, 23);
        sViewsWithIds.put(com.evvevik.device.R.id.ivBluetoothRight, 24);
        sViewsWithIds.put(com.evvevik.device.R.id.tvDataTime, 25);
        sViewsWithIds.put(com.evvevik.device.R.id.tvLabelBMI, 26);
        sViewsWithIds.put(com.evvevik.device.R.id.rvMeasureData, 27);
        sViewsWithIds.put(com.evvevik.device.R.id.tvChartTitle, 28);
        sViewsWithIds.put(com.evvevik.device.R.id.chartStageOrigin, 29);
        sViewsWithIds.put(com.evvevik.device.R.id.tvChartEmpty, 30);
        sViewsWithIds.put(com.evvevik.device.R.id.tvResult, 31);
        sViewsWithIds.put(com.evvevik.device.R.id.marginSpacer, 32);
        sViewsWithIds.put(com.evvevik.device.R.id.ivRecommend, 33);
        sViewsWithIds.put(com.evvevik.device.R.id.ivRecommendTitle, 34);
        sViewsWithIds.put(com.evvevik.device.R.id.rvRecommend, 35);
    }
    /**
     * The root LinearLayout and the text view in slot 6 have bindings but no id, so they are kept
     * privately here rather than as public fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public DActivityFatScaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DActivityFatScaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: field 0 is the included layoutRootEmpty, the only id
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.LineChart) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (com.evvevik.common.databinding.LayoutEmptyBinding) bindings[17]
            , (android.widget.Space) bindings[32]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (com.evvevik.common.view.FontTextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        this.ivBluetoothBg.setTag(null);
        this.ivHead.setTag(null);
        // Marks this binding as the container of the included one, so a rebind requested by the
        // child is forwarded to this binding.
        setContainedBinding(this.layoutRootEmpty);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAge.setTag(null);
        this.tvBMI.setTag(null);
        this.tvBMIException.setTag(null);
        this.tvChange.setTag(null);
        // These three text views get string tags in place of their binding tags, unlike the other
        // views, whose tags are cleared to null.
        this.tvChartBMI.setTag("4");
        this.tvChartBodyFat.setTag("8");
        this.tvChartWeight.setTag("1");
        this.tvHealthScore.setTag(null);
        this.tvHistoryRecords.setTag(null);
        this.tvPlanInfo.setTag(null);
        this.tvPopWeight.setTag(null);
        this.tvUserInfoData.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single full-invalidation bit
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full rebind refresh the included layout too.
        layoutRootEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, since executeBindings also runs the
        // child's bindings.
        if (layoutRootEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false and leaves the state as it was.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.FatScaleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.FatScaleActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        // Only schedules the rebind; views are updated when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings follow one lifecycle.
        layoutRootEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRootEmpty((com.evvevik.common.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRootEmpty(com.evvevik.common.databinding.LayoutEmptyBinding LayoutRootEmpty, int fieldId) {
        // Only a change to all of the child's properties (BR._all) sets bit 0x1. Returning true
        // tells the base class a rebind is needed; other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.FatScaleActivity v = mV;
        // 0x6 is the v bit plus the full bit. After setV alone the flags are 0x2, and 0x2 & 0x6 is
        // nonzero, so these eleven views are passed to vbClick with the current activity, which
        // may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBluetoothBg, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHead, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBMIException, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvChange, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvChartBMI, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvChartBodyFat, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvChartWeight, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvHistoryRecords, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvPlanInfo, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvPopWeight, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserInfoData, v);
        }
        // The typeface calls do not depend on v, so only a full invalidation reapplies them; after
        // setV alone, 0x2 & 0x4 is 0 and they are skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.mboundView6, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvAge, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBMI, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvHealthScore, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
        }
        // Runs last whatever the flags, so a child change (bit 0x1 alone, which neither branch
        // above tests) still reaches the included layout.
        executeBindingsOn(layoutRootEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRootEmpty
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
