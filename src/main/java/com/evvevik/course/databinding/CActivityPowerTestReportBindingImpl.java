/*
 * Binds a power-test report screen to two variables: a PowerTestReportActivity held as v and a
 * PowerTestReportBean held as bean. The public constructor walks the inflated tree once through
 * mapBindings, filling a 90-slot array from which the private constructor pulls each view for the
 * base class. Setters for v and bean, and invalidateAll, set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the view groups whose bits are set. Bit 0 covers v, bit 1 covers bean, and bit 2 forces a full
 * first pass.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public class CActivityPowerTestReportBindingImpl extends CActivityPowerTestReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Maps view ids to fixed slots 17 to 89 of the bindings array. Slots 1 to 16 never appear
        // here, so mapBindings fills them from the tags on the views themselves. Slot 0 holds the
        // NestedScrollView at the top.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clScreenShot, 17);
        sViewsWithIds.put(R.id.iv_avatar_bg, 18);
        sViewsWithIds.put(R.id.ivRateBg, 19);
        sViewsWithIds.put(R.id.tvRateDesc, 20);
        sViewsWithIds.put(R.id.llRateNum, 21);
        sViewsWithIds.put(R.id.tvSubDesc, 22);
        sViewsWithIds.put(R.id.tvPerformanceTitle, 23);
        sViewsWithIds.put(R.id.clPerformance, 24);
        sViewsWithIds.put(R.id.tvPerformanceTitle1, 25);
        sViewsWithIds.put(R.id.tvPerformanceDesc1, 26);
        sViewsWithIds.put(R.id.llPerformanceStar1, 27);
        sViewsWithIds.put(R.id.ivStar11, 28);
        sViewsWithIds.put(R.id.ivStar12, 29);
        sViewsWithIds.put(R.id.ivStar13, 30);
        sViewsWithIds.put(R.id.rvPerformance1, 31);
        sViewsWithIds.put(R.id.tvPerformanceAdvice1, 32);
        sViewsWithIds.put(R.id.tvPerformanceTitle2, 33);
        sViewsWithIds.put(R.id.tvPerformanceDesc2, 34);
        sViewsWithIds.put(R.id.llPerformanceStar2, 35);
        sViewsWithIds.put(R.id.ivStar21, 36);
        sViewsWithIds.put(R.id.ivStar22, 37);
        sViewsWithIds.put(R.id.ivStar23, 38);
        sViewsWithIds.put(R.id.rvPerformance2, 39);
        sViewsWithIds.put(R.id.tvPerformanceAdvice2, 40);
        sViewsWithIds.put(R.id.tvBodyTitle, 41);
        sViewsWithIds.put(R.id.clBody, 42);
        sViewsWithIds.put(R.id.tvBodyTitle1, 43);
        sViewsWithIds.put(R.id.view1, 44);
        sViewsWithIds.put(R.id.view2, 45);
        sViewsWithIds.put(R.id.view3, 46);
        sViewsWithIds.put(R.id.view4, 47);
        sViewsWithIds.put(R.id.ivIndex, 48);
        sViewsWithIds.put(R.id.tvIndexDesc, 49);
        sViewsWithIds.put(R.id.tvBodyStatus1, 50);
        sViewsWithIds.put(R.id.tvBodyStatus5, 51);
        sViewsWithIds.put(R.id.tvBodyDesc, 52);
        sViewsWithIds.put(R.id.tvBMIDesc, 53);
        sViewsWithIds.put(R.id.ivSex, 54);
        sViewsWithIds.put(R.id.view_sex_center, 55);
        sViewsWithIds.put(R.id.ivLine1, 56);
        sViewsWithIds.put(R.id.ivLine2, 57);
        sViewsWithIds.put(R.id.ivLine3, 58);
        sViewsWithIds.put(R.id.ivLine4, 59);
        sViewsWithIds.put(R.id.tvBodyYDNL, 60);
        sViewsWithIds.put(R.id.rbYDNL, 61);
        sViewsWithIds.put(R.id.tvBodyXFGN, 62);
        sViewsWithIds.put(R.id.rbXFGN, 63);
        sViewsWithIds.put(R.id.tvBodyJRNL, 64);
        sViewsWithIds.put(R.id.rbJRNL, 65);
        sViewsWithIds.put(R.id.ivQr, 66);
        sViewsWithIds.put(R.id.tvPlanTitle, 67);
        sViewsWithIds.put(R.id.tvReCommendPlanTitle, 68);
        sViewsWithIds.put(R.id.tvReCommendPlanDay, 69);
        sViewsWithIds.put(R.id.ivPlanDesc, 70);
        sViewsWithIds.put(R.id.tvPlanPlanTitle, 71);
        sViewsWithIds.put(R.id.ivZhouqi, 72);
        sViewsWithIds.put(R.id.tvPlanAdvice, 73);
        sViewsWithIds.put(R.id.ivDifficult, 74);
        sViewsWithIds.put(R.id.percentButton, 75);
        sViewsWithIds.put(R.id.tvPlanPointTitle, 76);
        sViewsWithIds.put(R.id.ivPoint1, 77);
        sViewsWithIds.put(R.id.ivPoint2, 78);
        sViewsWithIds.put(R.id.ivPoint3, 79);
        sViewsWithIds.put(R.id.spacePoint, 80);
        sViewsWithIds.put(R.id.ivPlanIcon1, 81);
        sViewsWithIds.put(R.id.tvPointTitle1, 82);
        sViewsWithIds.put(R.id.tvPointTitle2, 83);
        sViewsWithIds.put(R.id.tvPointTitle3, 84);
        sViewsWithIds.put(R.id.ivPlanIcon2, 85);
        sViewsWithIds.put(R.id.ivPlanIcon3, 86);
        sViewsWithIds.put(R.id.tvPointDesc1, 87);
        sViewsWithIds.put(R.id.tvPointDesc2, 88);
        sViewsWithIds.put(R.id.tvPointDesc3, 89);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView boundScrollView;
    // bit 0: v, bit 1: bean, bit 2: first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sizes the array at 90 because the highest slot used, in sViewsWithIds, is 89. mapBindings
     * returns the array that the private constructor unpacks.
     */
    public CActivityPowerTestReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the base class expects. It passes 0 as the
     * count of observed local fields, so onFieldChange never has anything to handle.
     */
    private CActivityPowerTestReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (com.evvevik.course.powertest.PercentRectButton) bindings[75]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[65]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[63]
            , (com.telnelor.ratingbar.DtRatingBar) bindings[61]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.Space) bindings[80]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[55]
            );
        // Clears the tags of the root and of each view the bindings write to, so those views no
        // longer carry the marker mapBindings located them by.
        this.ivAvatar.setTag(null);
        this.ivPlan.setTag(null);
        this.boundScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.boundScrollView.setTag(null);
        this.tvBodyBMI.setTag(null);
        this.tvBodyStatus2.setTag(null);
        this.tvBodyStatus3.setTag(null);
        this.tvBodyStatus4.setTag(null);
        this.tvBodyType.setTag(null);
        this.tvBodyTypeDesc.setTag(null);
        this.tvNickName.setTag(null);
        this.tvPlanDays.setTag(null);
        this.tvPlanDesc.setTag(null);
        this.tvPlanDifficult.setTag(null);
        this.tvReCommendPlanDiff.setTag(null);
        this.tvReStartTest.setTag(null);
        this.tvStartPlan.setTag(null);
        this.tvZan.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Overwrites the all-ones initial flags with just the first-binding bit and requests a
        // rebind, so the first executeBindings runs every block even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns bit 2 rather than OR-ing it in. The masks 0x6, 0x4 and 0x5 in executeBindings
        // all include bit 2, so every block still runs and any pending v or bean bit is covered by
        // it.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one added by a setter after executeBindings took its snapshot,
        // means the views are out of date.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. Any other id leaves both variables alone and returns false, telling
        // the caller this layout has no such variable. A value of the wrong type fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (com.evvevik.course.BR.v == variableId) {
            setV((com.evvevik.course.powertest.PowerTestReportActivity) variable);
        }
        else if (com.evvevik.course.BR.bean == variableId) {
            setBean((com.evvevik.course.bean.PowerTestReportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity before marking bit 0 so the later pass reads the new value. With
     * dirtyFlags 0x1 alone, only the click block (mask 0x5) reruns.
     */
    public void setV(@Nullable com.evvevik.course.powertest.PowerTestReportActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evvevik.course.BR.v);
        super.requestRebind();
    }
    /**
     * Marks bit 1. With dirtyFlags 0x2 alone, only the mask-0x6 block reruns, refreshing every
     * bean-driven text and image while typefaces and click handlers stay untouched. A null bean is
     * accepted and clears those views to defaults.
     */
    public void setBean(@Nullable com.evvevik.course.bean.PowerTestReportBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear of the bean change here, but the views themselves change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(com.evvevik.course.BR.bean);
        super.requestRebind();
    }

    /**
     * Returns false for every field because this binding registers no observable fields, so
     * nothing outside the two setters and invalidateAll marks it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and resets them in one locked step. A setter that runs while views are
        // being updated sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the rest of the pass does not see a value
        // swapped in midway by a setter.
        com.evvevik.course.powertest.PowerTestReportActivity activity = mV;
        com.evvevik.course.bean.PowerTestReportBean bean = mBean;
        // Defaults for a null bean or a missing recommendPlan: null strings clear the texts, and
        // BMI and duration fall back to 0.0 and 0.
        java.lang.String beanNickName = null;
        double beanBmi = 0.0;
        java.lang.String beanRemark = null;
        java.lang.String beanAvatar = null;
        java.lang.String beanFigure = null;
        java.lang.String beanFigureRemark = null;
        java.lang.String beanRecommendPlanDifficulty = null;
        int beanRecommendPlanDuration = 0;
        java.lang.String beanRecommendPlanCover = null;
        java.lang.String beanRecommendPlanDescription = null;

        // Reads bean fields only when bit 1 or bit 2 is set. For example, dirtyFlags 0x1 from setV
        // alone skips this block, which matches the writing block below that uses the same mask.
        if ((dirtyFlags & 0x6L) != 0) {
                com.evvevik.course.bean.PowerTestReportBean.RecommendPlan beanRecommendPlan = null;

            if (bean != null) {
                // read bean.nickName
                beanNickName = bean.getNickName();
                // read bean.bmi
                beanBmi = bean.getBmi();
                // read bean.remark
                beanRemark = bean.getRemark();
                // read bean.avatar
                beanAvatar = bean.getAvatar();
                // read bean.recommendPlan
                beanRecommendPlan = bean.getRecommendPlan();
                // read bean.figureRemark
                beanFigureRemark = bean.getFigureRemark();
                // read bean.figure
                beanFigure = bean.getFigure();
            }

            // A null bean, or a bean without a recommended plan, leaves difficulty, duration,
            // cover and description at their defaults. The plan views are then cleared while the
            // other bean fields still show.
            if (beanRecommendPlan != null) {
                // read bean.recommendPlan.difficulty
                beanRecommendPlanDifficulty = beanRecommendPlan.getDifficulty();
                // read bean.recommendPlan.duration
                beanRecommendPlanDuration = beanRecommendPlan.getDuration();
                // read bean.recommendPlan.cover
                beanRecommendPlanCover = beanRecommendPlan.getCover();
                // read bean.recommendPlan.description
                beanRecommendPlanDescription = beanRecommendPlan.getDescription();
            }
        }
        // Uses the same 0x6 mask as the read block, so every local written here was loaded in this
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {
            // The avatar and the plan cover both go through vbImgUrl but with different argument
            // sets, so changing one call does not carry over to the other.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivAvatar, beanAvatar, 0, true, 0, 0, 0, 0, 0);
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivPlan, beanRecommendPlanCover, 12, false, 0, 0, 0, 0, 0);
            // BMI and plan duration are numbers, so they go through vbTextFormat instead of
            // TextViewBindingAdapter.setText.
            com.v.base.utils.UiDataBindingComponentKt.vbTextFormat(this.tvBodyBMI, beanBmi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBodyType, beanFigure);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBodyTypeDesc, beanFigureRemark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, beanNickName);
            com.v.base.utils.UiDataBindingComponentKt.vbTextFormat(this.tvPlanDays, beanRecommendPlanDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanDesc, beanRecommendPlanDescription);
            // The same difficulty string fills two views, tvPlanDifficult here and
            // tvReCommendPlanDiff on the next line.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanDifficult, beanRecommendPlanDifficulty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReCommendPlanDiff, beanRecommendPlanDifficulty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZan, beanRemark);
        }
        // Typefaces depend on neither variable, so only a full pass (bit 2) applies them; setV or
        // setBean alone never reapplies them.
        if ((dirtyFlags & 0x4L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyBMI, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyStatus2, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyStatus3, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBodyStatus4, 1);
        }
        // Click handling follows v or a full pass. The same activity goes to vbClick for both
        // tvReStartTest and tvStartPlan, and a null activity is passed through as is.
        if ((dirtyFlags & 0x5L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvReStartTest, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStartPlan, activity);
        }
    }
}
