/*
 * Holds typed references to the views of the c_activity_power_test_report layout, plus two
 * bindable variables: a PowerTestReportActivity and a PowerTestReportBean. A caller first obtains
 * an instance through one of the static inflate or bind factories; each one hands the layout id to
 * the data binding library, which builds the concrete subclass. After that the caller supplies the
 * two variables through setV and setBean. The layout's expressions read those variables, and getV
 * and getBean read them back. Every view field is final and set once in the constructor, so the
 * instance refers to one view tree for its whole life.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.evvevik.course.bean.PowerTestReportBean;
import com.evvevik.course.powertest.PercentRectButton;
import com.evvevik.course.powertest.PowerTestReportActivity;
import com.telnelor.ratingbar.DtRatingBar;

/**
 * Abstract because the abstract setters setV and setBean are left to the concrete subclass. Code
 * outside it should rely only on the public view fields, the getters, the setters and the static
 * factories.
 */
public abstract class CActivityPowerTestReportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clPerformance;

  @NonNull
  public final ConstraintLayout clScreenShot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivDifficult;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivLine3;

  @NonNull
  public final ImageView ivLine4;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final ImageView ivPlanDesc;

  @NonNull
  public final ImageView ivPlanIcon1;

  @NonNull
  public final ImageView ivPlanIcon2;

  @NonNull
  public final ImageView ivPlanIcon3;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivRateBg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivStar11;

  @NonNull
  public final ImageView ivStar12;

  @NonNull
  public final ImageView ivStar13;

  @NonNull
  public final ImageView ivStar21;

  @NonNull
  public final ImageView ivStar22;

  @NonNull
  public final ImageView ivStar23;

  @NonNull
  public final ImageView ivZhouqi;

  @NonNull
  public final LinearLayout llPerformanceStar1;

  @NonNull
  public final LinearLayout llPerformanceStar2;

  @NonNull
  public final LinearLayout llRateNum;

  /**
   * Typed as the app's own PercentRectButton rather than a platform widget. Changing that view's
   * class in the layout means changing this field type and the matching constructor parameter
   * together.
   */
  @NonNull
  public final PercentRectButton percentButton;

  /**
   * The three DtRatingBar fields use the same class from an external ratingbar library. This type
   * has to match the class used in the layout for these views.
   */
  @NonNull
  public final DtRatingBar rbJRNL;

  @NonNull
  public final DtRatingBar rbXFGN;

  @NonNull
  public final DtRatingBar rbYDNL;

  @NonNull
  public final RecyclerView rvPerformance1;

  @NonNull
  public final RecyclerView rvPerformance2;

  @NonNull
  public final Space spacePoint;

  @NonNull
  public final TextView tvBMIDesc;

  @NonNull
  public final TextView tvBodyBMI;

  @NonNull
  public final TextView tvBodyDesc;

  @NonNull
  public final TextView tvBodyJRNL;

  @NonNull
  public final TextView tvBodyStatus1;

  @NonNull
  public final TextView tvBodyStatus2;

  @NonNull
  public final TextView tvBodyStatus3;

  @NonNull
  public final TextView tvBodyStatus4;

  @NonNull
  public final TextView tvBodyStatus5;

  @NonNull
  public final TextView tvBodyTitle;

  @NonNull
  public final TextView tvBodyTitle1;

  @NonNull
  public final TextView tvBodyType;

  @NonNull
  public final TextView tvBodyTypeDesc;

  @NonNull
  public final TextView tvBodyXFGN;

  @NonNull
  public final TextView tvBodyYDNL;

  @NonNull
  public final TextView tvIndexDesc;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPerformanceAdvice1;

  @NonNull
  public final TextView tvPerformanceAdvice2;

  @NonNull
  public final TextView tvPerformanceDesc1;

  @NonNull
  public final TextView tvPerformanceDesc2;

  @NonNull
  public final TextView tvPerformanceTitle;

  @NonNull
  public final TextView tvPerformanceTitle1;

  @NonNull
  public final TextView tvPerformanceTitle2;

  @NonNull
  public final TextView tvPlanAdvice;

  @NonNull
  public final TextView tvPlanDays;

  @NonNull
  public final TextView tvPlanDesc;

  @NonNull
  public final TextView tvPlanDifficult;

  @NonNull
  public final TextView tvPlanPlanTitle;

  @NonNull
  public final TextView tvPlanPointTitle;

  @NonNull
  public final TextView tvPlanTitle;

  @NonNull
  public final TextView tvPointDesc1;

  @NonNull
  public final TextView tvPointDesc2;

  @NonNull
  public final TextView tvPointDesc3;

  @NonNull
  public final TextView tvPointTitle1;

  @NonNull
  public final TextView tvPointTitle2;

  @NonNull
  public final TextView tvPointTitle3;

  @NonNull
  public final TextView tvRateDesc;

  @NonNull
  public final TextView tvReCommendPlanDay;

  @NonNull
  public final TextView tvReCommendPlanDiff;

  @NonNull
  public final TextView tvReCommendPlanTitle;

  @NonNull
  public final TextView tvReStartTest;

  @NonNull
  public final TextView tvStartPlan;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewSexCenter;

  /**
   * Backing field for the bindable variable read by getV. It stays null until something assigns
   * it, and in this class only the concrete setV implementation can do that.
   */
  @Bindable
  protected PowerTestReportActivity mV;

  /**
   * Backing field for the bean variable read by getBean. It is null before any assignment, so
   * getBean can return null.
   */
  @Bindable
  protected PowerTestReportBean mBean;

  /**
   * Receives every view already resolved from the layout, in a fixed order. Adding or removing a
   * view means changing this parameter list, the field list and the assignments in step. Otherwise
   * arguments shift onto the wrong fields.
   */
  protected CActivityPowerTestReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBody, ConstraintLayout clPerformance, ConstraintLayout clScreenShot,
      ImageView ivAvatar, ImageView ivAvatarBg, ImageView ivDifficult, ImageView ivIndex,
      ImageView ivLine1, ImageView ivLine2, ImageView ivLine3, ImageView ivLine4, ImageView ivPlan,
      ImageView ivPlanDesc, ImageView ivPlanIcon1, ImageView ivPlanIcon2, ImageView ivPlanIcon3,
      ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3, ImageView ivQr, ImageView ivRateBg,
      ImageView ivSex, ImageView ivStar11, ImageView ivStar12, ImageView ivStar13, ImageView ivStar21,
      ImageView ivStar22, ImageView ivStar23, ImageView ivZhouqi, LinearLayout llPerformanceStar1,
      LinearLayout llPerformanceStar2, LinearLayout llRateNum, PercentRectButton percentButton,
      DtRatingBar rbJRNL, DtRatingBar rbXFGN, DtRatingBar rbYDNL, RecyclerView rvPerformance1,
      RecyclerView rvPerformance2, Space spacePoint, TextView tvBMIDesc, TextView tvBodyBMI,
      TextView tvBodyDesc, TextView tvBodyJRNL, TextView tvBodyStatus1, TextView tvBodyStatus2,
      TextView tvBodyStatus3, TextView tvBodyStatus4, TextView tvBodyStatus5, TextView tvBodyTitle,
      TextView tvBodyTitle1, TextView tvBodyType, TextView tvBodyTypeDesc, TextView tvBodyXFGN,
      TextView tvBodyYDNL, TextView tvIndexDesc, TextView tvNickName, TextView tvPerformanceAdvice1,
      TextView tvPerformanceAdvice2, TextView tvPerformanceDesc1, TextView tvPerformanceDesc2,
      TextView tvPerformanceTitle, TextView tvPerformanceTitle1, TextView tvPerformanceTitle2,
      TextView tvPlanAdvice, TextView tvPlanDays, TextView tvPlanDesc, TextView tvPlanDifficult,
      TextView tvPlanPlanTitle, TextView tvPlanPointTitle, TextView tvPlanTitle, TextView tvPointDesc1,
      TextView tvPointDesc2, TextView tvPointDesc3, TextView tvPointTitle1, TextView tvPointTitle2,
      TextView tvPointTitle3, TextView tvRateDesc, TextView tvReCommendPlanDay,
      TextView tvReCommendPlanDiff, TextView tvReCommendPlanTitle, TextView tvReStartTest,
      TextView tvStartPlan, TextView tvSubDesc, TextView tvZan, View view1, View view2, View view3,
      View view4, View viewSexCenter) {
    // Passes the binding component, the root view and the count of observed local fields to
    // ViewDataBinding. The base class sizes its change tracking from that count, so it must be
    // called before the fields are filled, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBody = clBody;
    this.clPerformance = clPerformance;
    this.clScreenShot = clScreenShot;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivDifficult = ivDifficult;
    this.ivIndex = ivIndex;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivLine3 = ivLine3;
    this.ivLine4 = ivLine4;
    this.ivPlan = ivPlan;
    this.ivPlanDesc = ivPlanDesc;
    this.ivPlanIcon1 = ivPlanIcon1;
    this.ivPlanIcon2 = ivPlanIcon2;
    this.ivPlanIcon3 = ivPlanIcon3;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivQr = ivQr;
    this.ivRateBg = ivRateBg;
    this.ivSex = ivSex;
    this.ivStar11 = ivStar11;
    this.ivStar12 = ivStar12;
    this.ivStar13 = ivStar13;
    this.ivStar21 = ivStar21;
    this.ivStar22 = ivStar22;
    this.ivStar23 = ivStar23;
    this.ivZhouqi = ivZhouqi;
    this.llPerformanceStar1 = llPerformanceStar1;
    this.llPerformanceStar2 = llPerformanceStar2;
    this.llRateNum = llRateNum;
    this.percentButton = percentButton;
    this.rbJRNL = rbJRNL;
    this.rbXFGN = rbXFGN;
    this.rbYDNL = rbYDNL;
    this.rvPerformance1 = rvPerformance1;
    this.rvPerformance2 = rvPerformance2;
    this.spacePoint = spacePoint;
    this.tvBMIDesc = tvBMIDesc;
    this.tvBodyBMI = tvBodyBMI;
    this.tvBodyDesc = tvBodyDesc;
    this.tvBodyJRNL = tvBodyJRNL;
    this.tvBodyStatus1 = tvBodyStatus1;
    this.tvBodyStatus2 = tvBodyStatus2;
    this.tvBodyStatus3 = tvBodyStatus3;
    this.tvBodyStatus4 = tvBodyStatus4;
    this.tvBodyStatus5 = tvBodyStatus5;
    this.tvBodyTitle = tvBodyTitle;
    this.tvBodyTitle1 = tvBodyTitle1;
    this.tvBodyType = tvBodyType;
    this.tvBodyTypeDesc = tvBodyTypeDesc;
    this.tvBodyXFGN = tvBodyXFGN;
    this.tvBodyYDNL = tvBodyYDNL;
    this.tvIndexDesc = tvIndexDesc;
    this.tvNickName = tvNickName;
    this.tvPerformanceAdvice1 = tvPerformanceAdvice1;
    this.tvPerformanceAdvice2 = tvPerformanceAdvice2;
    this.tvPerformanceDesc1 = tvPerformanceDesc1;
    this.tvPerformanceDesc2 = tvPerformanceDesc2;
    this.tvPerformanceTitle = tvPerformanceTitle;
    this.tvPerformanceTitle1 = tvPerformanceTitle1;
    this.tvPerformanceTitle2 = tvPerformanceTitle2;
    this.tvPlanAdvice = tvPlanAdvice;
    this.tvPlanDays = tvPlanDays;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanDifficult = tvPlanDifficult;
    this.tvPlanPlanTitle = tvPlanPlanTitle;
    this.tvPlanPointTitle = tvPlanPointTitle;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPointDesc1 = tvPointDesc1;
    this.tvPointDesc2 = tvPointDesc2;
    this.tvPointDesc3 = tvPointDesc3;
    this.tvPointTitle1 = tvPointTitle1;
    this.tvPointTitle2 = tvPointTitle2;
    this.tvPointTitle3 = tvPointTitle3;
    this.tvRateDesc = tvRateDesc;
    this.tvReCommendPlanDay = tvReCommendPlanDay;
    this.tvReCommendPlanDiff = tvReCommendPlanDiff;
    this.tvReCommendPlanTitle = tvReCommendPlanTitle;
    this.tvReStartTest = tvReStartTest;
    this.tvStartPlan = tvStartPlan;
    this.tvSubDesc = tvSubDesc;
    this.tvZan = tvZan;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    // After this assignment every final field holds its view. No field of this class is written
    // again after construction.
    this.viewSexCenter = viewSexCenter;
  }

  @Nullable
  public PowerTestReportActivity getV() {
    // Returns only what is stored in mV. It does no lookup or fallback, so a caller that reads
    // before setV gets null.
    return mV;
  }

  @Nullable
  public PowerTestReportBean getBean() {
    // Same as getV but for mBean. This read does not trigger or wait for any rebinding.
    return mBean;
  }

  /**
   * Declared abstract, so the behavior of assigning the activity variable belongs to the concrete
   * subclass. getV shows only whatever that subclass leaves in mV.
   */
  public abstract void setV(@Nullable PowerTestReportActivity v);

  /**
   * Counterpart of setV for the bean. Passing null is allowed by the annotation.
   */
  public abstract void setBean(@Nullable PowerTestReportBean bean);

  @NonNull
  public static CActivityPowerTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null
    // when none is registered. It then follows the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityPowerTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules. With attachToRoot true the inflated root is added to root.
    // With a non-null root and false, root only supplies layout parameters for the inflated root
    // view. The generic type argument fixes the return type without a cast.
    return ViewDataBinding.<CActivityPowerTestReportBinding>inflateInternal(inflater, R.layout.c_activity_power_test_report, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityPowerTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflation with no parent. It resolves the default component and delegates to the
    // two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityPowerTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls inflateInternal with a null root and attachToRoot false. The layout's root view gets
    // no parent, and its layout_ attributes are not turned into parameters for any container.
    return ViewDataBinding.<CActivityPowerTestReportBinding>inflateInternal(inflater, R.layout.c_activity_power_test_report, null, false, component);
  }

  @NonNull
  public static CActivityPowerTestReportBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from this layout, for example by setContentView.
    // It wraps the tree in a binding instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityPowerTestReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library builds the binding class for this layout. The cast to
    // this type relies on that id and the view's tree matching.
    return (CActivityPowerTestReportBinding)bind(component, view, R.layout.c_activity_power_test_report);
  }
}
