/*
 * Connects the course detail screen's layout to its controller, passed in as the single variable
 * v, so that eleven of the screen's views send their clicks to it. The public constructor walks
 * the inflated view tree once through mapBindings, and the private constructor hands the seventy
 * found views to the parent's fields. Setting v or calling invalidateAll raises a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits and, if
 * either is set, attaches all eleven click handlers to the current controller.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityCourseDetailBindingImpl extends CActivityCourseDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts carry bindings of their own, so mapBindings gets no include table to
        // follow.
        sIncludes = null;
        // Maps layout ids to slots 12 through 69 of the bindings array. Slots 0 to 11 are absent
        // here, so mapBindings fills them from the views the layout marks for binding, with the
        // root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.collaps, 13);
        sViewsWithIds.put(R.id.avPlayer, 14);
        sViewsWithIds.put(R.id.ivPlayerCover, 15);
        sViewsWithIds.put(R.id.tvPrepare, 16);
        sViewsWithIds.put(R.id.layoutHeader, 17);
        sViewsWithIds.put(R.id.tvVip, 18);
        sViewsWithIds.put(R.id.tvMerit, 19);
        sViewsWithIds.put(R.id.layoutHeartRateCoachTag, 20);
        sViewsWithIds.put(R.id.tvHeartRateCoach, 21);
        sViewsWithIds.put(R.id.llTags, 22);
        sViewsWithIds.put(R.id.ivVipTag, 23);
        sViewsWithIds.put(R.id.tvDesc, 24);
        sViewsWithIds.put(R.id.tvRun, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.clToolBar, 27);
        sViewsWithIds.put(R.id.tvTitle, 28);
        sViewsWithIds.put(R.id.nested, 29);
        sViewsWithIds.put(R.id.clBottom, 30);
        sViewsWithIds.put(R.id.tvCourseName, 31);
        sViewsWithIds.put(R.id.ivDuration, 32);
        sViewsWithIds.put(R.id.tvDuration, 33);
        sViewsWithIds.put(R.id.layoutInfo, 34);
        sViewsWithIds.put(R.id.ivIconDevice, 35);
        sViewsWithIds.put(R.id.tvType, 36);
        sViewsWithIds.put(R.id.lyTrained, 37);
        sViewsWithIds.put(R.id.tvTrained, 38);
        sViewsWithIds.put(R.id.tvTrainedNum, 39);
        sViewsWithIds.put(R.id.davHead, 40);
        sViewsWithIds.put(R.id.tvTrainNumber, 41);
        sViewsWithIds.put(R.id.tvTrainNumberUnit, 42);
        sViewsWithIds.put(R.id.clSportData, 43);
        sViewsWithIds.put(R.id.flowsport, 44);
        sViewsWithIds.put(R.id.tvKm, 45);
        sViewsWithIds.put(R.id.tvKcal, 46);
        sViewsWithIds.put(R.id.tvRpm, 47);
        sViewsWithIds.put(R.id.flowUnit, 48);
        sViewsWithIds.put(R.id.tvKmUnit, 49);
        sViewsWithIds.put(R.id.tvKcalUnit, 50);
        sViewsWithIds.put(R.id.tvRpmUnit, 51);
        sViewsWithIds.put(R.id.rvCoach, 52);
        sViewsWithIds.put(R.id.tvHeartRateRangeTitle, 53);
        sViewsWithIds.put(R.id.layoutHeartRateRangeChart, 54);
        sViewsWithIds.put(R.id.chartHeartRateRange, 55);
        sViewsWithIds.put(R.id.tvHeartRateRangeHint, 56);
        sViewsWithIds.put(R.id.tvCourseTitle, 57);
        sViewsWithIds.put(R.id.rvCourseDetail, 58);
        sViewsWithIds.put(R.id.tvCourseDescTitle, 59);
        sViewsWithIds.put(R.id.chartResistance, 60);
        sViewsWithIds.put(R.id.tvRankTitle, 61);
        sViewsWithIds.put(R.id.rvRank, 62);
        sViewsWithIds.put(R.id.tvAgreement, 63);
        sViewsWithIds.put(R.id.rlVipStatus, 64);
        sViewsWithIds.put(R.id.rlPrice, 65);
        sViewsWithIds.put(R.id.llShowVip, 66);
        sViewsWithIds.put(R.id.tvPriceShow3, 67);
        sViewsWithIds.put(R.id.tvPriceShow1, 68);
        sViewsWithIds.put(R.id.tvPriceShow2, 69);
    }

    /**
     * The array size of 70 is one more than the highest slot index, 69, so every mapped view has a
     * place.
     */
    public CActivityCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the matching parent field declares, so a view whose type in
     * the layout differs from its cast here fails with a ClassCastException at construction.
     */
    private CActivityCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (yd.superplayer.widget.AliPlayerView) bindings[14]
            , (com.evvevik.heartrate.views.HeartRateRangeChartView) bindings[55]
            , (com.evvevik.course.views.CourseChart) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
            , (com.evvevik.common.view.LoopScrollAvatar) bindings[40]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[48]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[44]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[64]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[53]
            , (com.evvevik.common.view.FontTextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (com.evvevik.common.view.FontTextView) bindings[45]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[61]
            , (com.evvevik.common.view.FontTextView) bindings[47]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags that mapBindings used to find these twelve views, then ties this
        // binding to the root. invalidateAll runs last so that the first pass sees every field
        // already assigned.
        this.clDetail.setTag(null);
        this.ivBack.setTag(null);
        this.ivCollect.setTag(null);
        this.ivPrepare.setTag(null);
        this.ivRankHelp.setTag(null);
        this.ivShare.setTag(null);
        this.lLPeople.setTag(null);
        this.tvBtn.setTag(null);
        this.tvCourseDesc.setTag(null);
        this.tvCourseDescMore.setTag(null);
        this.tvLook.setTag(null);
        this.tvStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing it in. Dropping a pending 0x1 loses nothing,
     * because executeBindings tests both bits with the one mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by invalidateAll or setV has not yet been consumed by
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the BR.v id. Any other id returns false and changes nothing, and a value that
     * is not the detail activity throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.course.course.CourseDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is raised, so the pass that the flag triggers always
     * reads the new controller. notifyPropertyChanged then tells listeners that BR.v changed.
     */
    @Override
    public void setV(@Nullable com.evvevik.course.course.CourseDetailActivity v) {
        this.mV = v;
        synchronized(this) {
            // OR keeps any 0x2 bit already pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    /**
     * There are no observed fields, so every id falls to the default branch and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
            return false;
        }
    }

    /**
     * Copies and zeroes the flags under the lock. A setV made while binding is running then raises
     * a fresh bit for the next pass instead of being wiped out. Example: after the first bind the
     * flags are 0, setV makes them 0x1, and 0x1 & 0x3 is nonzero, so all eleven handlers are
     * reattached to the new controller.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every handler below gets the same controller, even if mV is
        // replaced during the pass.
        com.evvevik.course.course.CourseDetailActivity activity = mV;
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCollect, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPrepare, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivRankHelp, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivShare, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.lLPeople, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBtn, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCourseDesc, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCourseDescMore, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvLook, activity);
            // The start view goes through the separate debounced-click helper, with null as its
            // third argument, unlike the other ten views.
            com.evvevik.common.utils.DataBindingXmlExtKt.onDebouncedClick(this.tvStart, activity, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
