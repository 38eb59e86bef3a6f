/*
 * Concrete binding for hr_fragment_heart_train_sport. Its constructor walks the inflated tree
 * once, places each view in an array slot chosen by its id, and hands the slots to the parent
 * constructor. A single dirty bit tracks whether a binding pass is pending: invalidateAll sets it
 * and schedules a pass, and executeBindings only clears it, because the layout has no expressions
 * to evaluate.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.heartrate.R;

public class HrFragmentHeartTrainSportBindingImpl extends HrFragmentHeartTrainSportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so numbering starts at 1, and the 24 entries need an array of 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAssessmentVideoTopShadow, 1);
        sViewsWithIds.put(R.id.ivAssessmentVideoBottomShadow, 2);
        sViewsWithIds.put(R.id.layoutSportMiddle, 3);
        sViewsWithIds.put(R.id.heartRateTrendChart, 4);
        sViewsWithIds.put(R.id.layoutRightData, 5);
        sViewsWithIds.put(R.id.tvHeartRate, 6);
        sViewsWithIds.put(R.id.layoutResistanceCard, 7);
        sViewsWithIds.put(R.id.wheelControlValue, 8);
        sViewsWithIds.put(R.id.tvControlFallback, 9);
        sViewsWithIds.put(R.id.tvControlLabel, 10);
        sViewsWithIds.put(R.id.viewControlTouchDelegate, 11);
        sViewsWithIds.put(R.id.assessmentVideoPreviewSlot, 12);
        sViewsWithIds.put(R.id.btnAssessmentSwitchToVideo, 13);
        sViewsWithIds.put(R.id.assessmentVideoContainer, 14);
        sViewsWithIds.put(R.id.layoutMiniHeartRate, 15);
        sViewsWithIds.put(R.id.tvMiniHeartRate, 16);
        sViewsWithIds.put(R.id.tvMiniHeartMax, 17);
        sViewsWithIds.put(R.id.btnAssessmentSwitchToChart, 18);
        sViewsWithIds.put(R.id.miniHeartTrendChart, 19);
        sViewsWithIds.put(R.id.layoutHeartRateLostBanner, 20);
        sViewsWithIds.put(R.id.tvBannerNoticeText, 21);
        sViewsWithIds.put(R.id.layoutResistanceAdjustBanner, 22);
        sViewsWithIds.put(R.id.ivResistanceAdjustIcon, 23);
        sViewsWithIds.put(R.id.tvResistanceAdjustText, 24);
    }
    /**
     * The root ConstraintLayout from slot 0, kept here because no public field refers to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrFragmentHeartTrainSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root's subtree and returns an array of 25 slots; each view whose id
        // appears in sViewsWithIds lands at that index, for example R.id.tvHeartRate at slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HrFragmentHeartTrainSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that sViewsWithIds gave the matching id, so
        // assessmentVideoContainer comes from slot 14 and btnAssessmentSwitchToChart from slot 18;
        // the argument order follows the parent constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.evvevik.heartrate.assessment.video.AssessmentVideoPlayerContainer) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (com.evvevik.heartrate.views.HeartRateTrendChartView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.evvevik.heartrate.views.HeartRateTrendChartView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[11]
            , (com.evvevik.heartrate.views.HeartTrainWheelMaskRecyclerView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapping; setRootTag then stores this
        // binding on the root so the library can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes under the same lock that hasPendingBindings and executeBindings use, so a pass on
        // another thread sees either the old flags or the new ones.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass here; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
