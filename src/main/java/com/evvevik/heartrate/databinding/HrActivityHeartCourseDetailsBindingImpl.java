/*
 * Binds the heart-course details screen to two variables: a HeartCourseDetailsActivity that serves
 * as click handler and a HeartCourseDetailUiBean that holds the shown data. The constructor maps
 * the inflated view tree into a 40-slot array, passes the views to the superclass and calls
 * invalidateAll, so the first pass applies everything. setV and setBean store the value, set a
 * dirty bit under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits and rewrites only the views they cover: 0x1 stands for v, 0x2 for bean, 0x4 for a
 * full pass.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrActivityHeartCourseDetailsBindingImpl extends HrActivityHeartCourseDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 27 to 39 in the bindings
        // array. Slots 0 to 26 belong to the views whose tags are cleared in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutStickyHeader, 27);
        sViewsWithIds.put(R.id.nsvContent, 28);
        sViewsWithIds.put(R.id.tv_sport_time_label, 29);
        sViewsWithIds.put(R.id.tv_sport_grade_label, 30);
        sViewsWithIds.put(R.id.tv_sport_type_value, 31);
        sViewsWithIds.put(R.id.tv_sport_type_label, 32);
        sViewsWithIds.put(R.id.ivTypeArrow, 33);
        sViewsWithIds.put(R.id.tv_sport_value_label, 34);
        sViewsWithIds.put(R.id.rangeChartView, 35);
        sViewsWithIds.put(R.id.recyclerViewSection, 36);
        sViewsWithIds.put(R.id.layoutBottomBar, 37);
        sViewsWithIds.put(R.id.ivSportRedDot, 38);
        sViewsWithIds.put(R.id.ivHeartRedDot, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Back button outside the superclass fields; it gets the finish-activity handler on a full
     * pass.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Text view kept here because only this class writes to it; it shows the bean's hint.
     */
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * 40 is the total slot count: 27 tagged views (0 to 26) plus the 13 id-only views listed
     * above.
     */
    public HrActivityHeartCourseDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass constructor expects, in its parameter order. It
     * passes 0 local fields because nothing here is observed for changes.
     */
    private HrActivityHeartCourseDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (com.evvevik.heartrate.views.HeartRateRangeChartView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free after mapping.
        this.clEvaluate.setTag(null);
        this.clSportGrade.setTag(null);
        this.clSportStatus.setTag(null);
        this.clSportTime.setTag(null);
        this.clSportType.setTag(null);
        this.ivBackFloat.setTag(null);
        this.ivEvaluateContent.setTag(null);
        this.ivGradeArrow.setTag(null);
        this.ivHeartRateDevice.setTag(null);
        this.ivProfessionalSampleIntroduce.setTag(null);
        this.ivSportDevice.setTag(null);
        this.ivStausArrow.setTag(null);
        this.ivTimeArrow.setTag(null);
        this.layoutRangeChart.setTag(null);
        this.llProfisional.setTag(null);
        // Root view and two bound views that are not superclass fields are cast from slots 0, 1
        // and 8 and kept in this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCourseTitle.setTag(null);
        this.tvCourseTitleDesc.setTag(null);
        this.tvGo.setTag(null);
        this.tvRangeTitle.setTag(null);
        this.tvSportGradeValue.setTag(null);
        this.tvSportStatusValue.setTag(null);
        this.tvSportTimeValue.setTag(null);
        this.tvStickyTitle.setTag(null);
        this.xBanner.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        setRootTag(root);
        // Queues the first full pass, so every view is written once even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags. 0x4 is inside each of the masks 0x6, 0x5 and 0x4
     * checked in executeBindings, so every bean-driven view, click handler and back handler is
     * rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidateAll call until executeBindings has taken and zeroed
     * the flags.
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
     * Dispatches on the BR id and returns false for any id this layout does not use. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartCourseDetailsActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.heartrate.bean.HeartCourseDetailUiBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings reads only to reattach the eight click handlers.
     */
    public void setV(@Nullable com.evvevik.heartrate.heart.HeartCourseDetailsActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which rereads every bean getter. Nothing here registers the bean for change
     * events, so edits to the same bean object show only after another setBean or invalidateAll.
     */
    public void setBean(@Nullable com.evvevik.heartrate.bean.HeartCourseDetailUiBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in three stages: read the bean's values into locals, turn booleans into visibilities,
     * then write to the views guarded by the snapshot bits. Bits above 0x4 are set only in the
     * local copy, to record which branch was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a setter call during the pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartCourseDetailsActivity v = mV;
        com.evvevik.heartrate.bean.HeartCourseDetailUiBean bean = mBean;
        // Starts at 0, which equals View.VISIBLE; later code only ever changes it to GONE.
        int timeArrowVisibility = 0;
        boolean beanNotNull;
        int rangeChartVisibility;
        java.lang.String beanHint;
        int hintVisibility;
        int evaluatePreviewVisibility;
        java.lang.String beanContentImage;
        java.lang.String beanBannerImage;
        int professionalAssessmentVisibility;
        java.lang.String beanIntroduce;
        java.lang.String beanTitle;

        // Runs when the bean changed (0x2) or on a full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            boolean beanShowRangeChart;
            boolean beanShowHint;
            boolean beanShowEvaluatePreview;
            com.evvevik.heartrate.bean.HeartCourseDetailUiBean.Banner beanBanner;
            boolean beanIsProfessionalAssessment;
                // A null bean yields null strings and false flags, so every bean-driven view ends
                // up hidden or with no text.
                if (bean != null) {
                    // read bean.showRangeChart
                    beanShowRangeChart = bean.getShowRangeChart();
                    // read bean.hint
                    beanHint = bean.getHint();
                    // read bean.showHint
                    beanShowHint = bean.getShowHint();
                    // read bean.showEvaluatePreview
                    beanShowEvaluatePreview = bean.getShowEvaluatePreview();
                    // read bean.contentImage
                    beanContentImage = bean.getContentImage();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.banner
                    beanBanner = bean.getBanner();
                    // read bean.isProfessionalAssessment
                    beanIsProfessionalAssessment = bean.isProfessionalAssessment();
                    // read bean.introduce
                    beanIntroduce = bean.getIntroduce();
                }
                else {
                    beanHint = null;
                    beanContentImage = null;
                    beanTitle = null;
                    beanBanner = null;
                    beanIntroduce = null;
                    beanShowRangeChart = false;
                    beanShowHint = false;
                    beanShowEvaluatePreview = false;
                    beanIsProfessionalAssessment = false;
                }
            // These branch bits affect only the local dirtyFlags; mDirtyFlags was already zeroed.
            if((dirtyFlags & 0x6L) != 0) {
                if(beanShowRangeChart) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanShowHint) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanShowEvaluatePreview) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(beanIsProfessionalAssessment) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            beanNotNull = bean != null;
            // mark which bean-dependent values below have to be read
            if((dirtyFlags & 0x6L) != 0) {
                // The non-null branch sets the six bits that make up mask 0x40154400. The null
                // branch sets only bits outside that mask, so the per-field reads below are
                // skipped for a null bean.
                if(beanNotNull) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            // Example: showRangeChart true gives VISIBLE, which is later applied to both
            // layoutRangeChart and tvRangeTitle; false gives GONE for both.
            rangeChartVisibility = beanShowRangeChart ? View.VISIBLE : View.GONE;
            hintVisibility = beanShowHint ? View.VISIBLE : View.GONE;
            evaluatePreviewVisibility = beanShowEvaluatePreview ? View.VISIBLE : View.GONE;
            professionalAssessmentVisibility = beanIsProfessionalAssessment ? View.VISIBLE : View.GONE;
                // A bean with no banner gives a null image URL for xBanner.
                if (beanBanner != null) {
                    // read bean.banner.image
                    beanBannerImage = beanBanner.getImage();
                }
                else {
                    beanBannerImage = null;
                }
        }
        else {
            // Reached when only v changed. These defaults are never written because every
            // bean-driven view update sits behind 0x6.
            beanHint = null;
            beanContentImage = null;
            beanTitle = null;
            beanBannerImage = null;
            beanIntroduce = null;
            beanNotNull = false;
            rangeChartVisibility = 0;
            hintVisibility = 0;
            evaluatePreviewVisibility = 0;
            professionalAssessmentVisibility = 0;
        }

        boolean beanShowStatusAdjust;
        java.lang.String beanUserStatusLevelName;
        boolean beanIsModeCourse;
        java.lang.String beanSecondsUnit;
        java.lang.String beanGradeDesc;
        // 0x40154400 is 0x400 | 0x4000 | 0x10000 | 0x40000 | 0x100000 | 0x40000000, all set only
        // when the bean is non-null. Each bit gates one read below: status adjust, status level
        // name, grade text, course mode and seconds text.
        if ((dirtyFlags & 0x40154400L) != 0) {
                if ((dirtyFlags & 0x100000L) != 0 && bean != null) {
                    // read bean.showStatusAdjust
                    beanShowStatusAdjust = bean.getShowStatusAdjust();
                }
                else {
                    beanShowStatusAdjust = false;
                }
                // A missing userStatusLevel leaves the status name null, and tvSportStatusValue
                // then shows no text.
                if ((dirtyFlags & 0x400L) != 0) {
                        com.evvevik.heartrate.bean.HeartUserStatusLevelBean beanUserStatusLevel;
                        if (bean != null) {
                            // read bean.userStatusLevel
                            beanUserStatusLevel = bean.getUserStatusLevel();
                        }
                        else {
                            beanUserStatusLevel = null;
                        }
                        if (beanUserStatusLevel != null) {
                            // read bean.userStatusLevel.name
                            beanUserStatusLevelName = beanUserStatusLevel.getName();
                        }
                        else {
                            beanUserStatusLevelName = null;
                        }
                }
                else {
                    beanUserStatusLevelName = null;
                }
                // read bean.gradeDesc
                beanGradeDesc = (dirtyFlags & 0x4000L) != 0 && bean != null ? bean.getGradeDesc() : null;
                // Either 0x40000 or 0x10000 triggers a read of isModeCourse. Under 0x40000 the
                // result also records 0x40 (course mode) or 0x20 (not), and the time-arrow step
                // uses 0x20.
                if ((dirtyFlags & 0x50000L) != 0) {
                        if (bean != null) {
                            // read bean.isModeCourse
                            beanIsModeCourse = bean.isModeCourse();
                        }
                        else {
                            beanIsModeCourse = false;
                        }
                        if ((dirtyFlags & 0x40000L) != 0) {
                            if (beanIsModeCourse) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                }
                else {
                    beanIsModeCourse = false;
                }
                // read bean.formatSecondsUnit()
                beanSecondsUnit = (dirtyFlags & 0x40000000L) != 0 && bean != null ? bean.formatSecondsUnit() : null;
        }
        else {
            beanGradeDesc = null;
            beanUserStatusLevelName = null;
            beanSecondsUnit = null;
            beanIsModeCourse = false;
            beanShowStatusAdjust = false;
        }

        int gradeArrowVisibility;
        int statusArrowVisibility;
        java.lang.String sportStatusText;
        if ((dirtyFlags & 0x6L) != 0) {
                    // For a null bean the status, grade and seconds texts become "" instead of
                    // null. For a non-null bean they keep whatever the getters returned, null
                    // included.
                    sportStatusText = beanNotNull ? beanUserStatusLevelName : "";
                    if (!beanNotNull) {
                        beanGradeDesc = "";
                    }
                    // Both flags are forced false for a null bean, which hides the grade and
                    // status arrows.
                    boolean modeCourseShown = beanNotNull ? beanIsModeCourse : false;
                    boolean statusAdjustShown = beanNotNull ? beanShowStatusAdjust : false;
                    if (!beanNotNull) {
                        beanSecondsUnit = "";
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(modeCourseShown) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(statusAdjustShown) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    // Example: isModeCourse true with showStatusAdjust false shows the grade arrow
                    // and hides the status arrow.
                    gradeArrowVisibility = modeCourseShown ? View.VISIBLE : View.GONE;
                    statusArrowVisibility = statusAdjustShown ? View.VISIBLE : View.GONE;
        }
        else {
            beanSecondsUnit = null;
            sportStatusText = null;
            beanGradeDesc = null;
            statusArrowVisibility = 0;
            gradeArrowVisibility = 0;
        }

        // the time arrow shows in course mode or when the status can be adjusted
        if ((dirtyFlags & 0x20L) != 0 && bean != null) {
            // When the bean is present and not in course mode (bit 0x20), the status-adjust flag
            // is read again. Course mode under bit 0x40000 forces it true, and a missing 0x40000
            // resets it to false. Example: modeCourse false and showStatusAdjust true leaves the
            // time arrow visible; both false hides it.
            beanShowStatusAdjust = bean.getShowStatusAdjust();
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (beanIsModeCourse) {
                beanShowStatusAdjust = true;
            }
        }
        else {
            beanShowStatusAdjust = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    // A null bean always hides the time arrow, whatever the steps above produced.
                    if (!beanNotNull) {
                        beanShowStatusAdjust = false;
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(beanShowStatusAdjust) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // Only the hidden case is assigned; otherwise the initial 0 keeps the arrow
                    // VISIBLE.
                    if (!beanShowStatusAdjust) {
                        timeArrowVisibility = View.GONE;
                    }
        }

        // Writes every value taken from the bean, so a bean change or full pass refreshes all of
        // them together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clEvaluate.setVisibility(evaluatePreviewVisibility);
            // Passes the content image URL, which may be null, to the vbImgUrl adapter together
            // with fixed zero and false arguments.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivEvaluateContent, beanContentImage, 0,  false, 0,  0,  0,  0,  0);
            this.ivGradeArrow.setVisibility(gradeArrowVisibility);
            this.ivProfessionalSampleIntroduce.setVisibility(professionalAssessmentVisibility);
            this.ivStausArrow.setVisibility(statusArrowVisibility);
            this.ivTimeArrow.setVisibility(timeArrowVisibility);
            this.layoutRangeChart.setVisibility(rangeChartVisibility);
            this.llProfisional.setVisibility(hintVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, beanHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, beanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitleDesc, beanIntroduce);
            // The range title uses the same visibility as the range chart layout, so the two
            // always show or hide together.
            this.tvRangeTitle.setVisibility(rangeChartVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSportGradeValue, beanGradeDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSportStatusValue, sportStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSportTimeValue, beanSecondsUnit);
            // The sticky header repeats the course title shown in tvCourseTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStickyTitle, beanTitle);
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.xBanner, beanBannerImage, 0,  false, 0,  0,  0,  0,  0);

        }
        // Reattaches the activity as click handler when v changed or on a full pass; a change of
        // bean alone leaves the handlers as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clSportGrade, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clSportStatus, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clSportTime, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clSportType, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHeartRateDevice, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivProfessionalSampleIntroduce, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivSportDevice, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvGo, v);
        }
        // These back handlers depend on no variable, so they are attached only on a full pass from
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBackFloat, true);
            com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.mboundView1, true);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
