/*
 * Declares typed handles for the views of the course detail layout and one bindable variable, mV,
 * of type CourseDetailActivity. These views run from the app bar, player and charts to the lists,
 * price row and stat labels. The constructor assigns each view to its public final field once.
 * setV, implemented by a subclass, sets the variable, and getV returns it. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.c_activity_course_detail, and
 * the bind overloads end in ViewDataBinding.bind with that same id, so each yields the binding for
 * that layout.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.LoopScrollAvatar;
import com.evvevik.course.R;
import com.evvevik.course.course.CourseDetailActivity;
import com.evvevik.course.views.CourseChart;
import com.evvevik.heartrate.views.HeartRateRangeChartView;

import yd.superplayer.widget.AliPlayerView;

/**
 * Abstract because setV has no body here; this class holds the view fields, the variable and the
 * static factories.
 */
public abstract class CActivityCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AliPlayerView avPlayer;

  @NonNull
  public final HeartRateRangeChartView chartHeartRateRange;

  @NonNull
  public final CourseChart chartResistance;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clSportData;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final LoopScrollAvatar davHead;

  /**
   * Flow helpers position the views they reference inside a ConstraintLayout and hold no children
   * themselves. A view must sit in the same parent and be referenced by id to be arranged by them.
   */
  @NonNull
  public final Flow flowUnit;

  @NonNull
  public final Flow flowsport;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivIconDevice;

  @NonNull
  public final ImageView ivPlayerCover;

  @NonNull
  public final ImageView ivPrepare;

  @NonNull
  public final ImageView ivRankHelp;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout lLPeople;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutHeartRateCoachTag;

  @NonNull
  public final FrameLayout layoutHeartRateRangeChart;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout llShowVip;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout lyTrained;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlVipStatus;

  /**
   * A RecyclerView draws no items until it has both a LayoutManager and an adapter. This class
   * sets neither on the three lists, so their owner must.
   */
  @NonNull
  public final RecyclerView rvCoach;

  @NonNull
  public final RecyclerView rvCourseDetail;

  @NonNull
  public final RecyclerView rvRank;

  /**
   * This is the androidx.appcompat Toolbar, the type that AppCompatActivity.setSupportActionBar
   * accepts, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseDescMore;

  @NonNull
  public final TextView tvCourseDescTitle;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvHeartRateCoach;

  @NonNull
  public final TextView tvHeartRateRangeHint;

  @NonNull
  public final TextView tvHeartRateRangeTitle;

  /**
   * tvKcal, tvKm and tvRpm are FontTextView, while their unit labels are plain TextView, so code
   * touching the values may rely on FontTextView methods that the units lack.
   */
  @NonNull
  public final FontTextView tvKcal;

  @NonNull
  public final TextView tvKcalUnit;

  @NonNull
  public final FontTextView tvKm;

  @NonNull
  public final TextView tvKmUnit;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvMerit;

  @NonNull
  public final TextView tvPrepare;

  @NonNull
  public final TextView tvPriceShow1;

  @NonNull
  public final TextView tvPriceShow2;

  /**
   * Typed ImageView despite its tv prefix; calling TextView methods on it will not compile, and
   * image changes go through ImageView methods.
   */
  @NonNull
  public final ImageView tvPriceShow3;

  @NonNull
  public final TextView tvRankTitle;

  @NonNull
  public final FontTextView tvRpm;

  @NonNull
  public final TextView tvRpmUnit;

  @NonNull
  public final TextView tvRun;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrainNumber;

  @NonNull
  public final TextView tvTrainNumberUnit;

  @NonNull
  public final TextView tvTrained;

  @NonNull
  public final TextView tvTrainedNum;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVip;

  /**
   * Null until setV stores a value; getV returns whatever was stored last, including null.
   */
  @Bindable
  protected CourseDetailActivity mV;

  /**
   * Parameters follow field order, sorted by name with uppercase before lowercase, so lLPeople
   * comes before layoutHeader. Each argument lands in the field at the same position, so a caller
   * that shifts one view by a slot puts the wrong view, or a wrong type, in the fields.
   */
  protected CActivityCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, AliPlayerView avPlayer,
      HeartRateRangeChartView chartHeartRateRange, CourseChart chartResistance,
      ConstraintLayout clBottom, ConstraintLayout clDetail, ConstraintLayout clSportData,
      ConstraintLayout clToolBar, CollapsingToolbarLayout collaps, LoopScrollAvatar davHead,
      Flow flowUnit, Flow flowsport, ImageView ivBack, ImageView ivCollect, ImageView ivDuration,
      ImageView ivIconDevice, ImageView ivPlayerCover, ImageView ivPrepare, ImageView ivRankHelp,
      ImageView ivShare, ImageView ivVipTag, LinearLayout lLPeople, LinearLayout layoutHeader,
      LinearLayout layoutHeartRateCoachTag, FrameLayout layoutHeartRateRangeChart,
      LinearLayout layoutInfo, LinearLayout llShowVip, LinearLayout llTags, LinearLayout lyTrained,
      NestedScrollView nested, RelativeLayout rlPrice, RelativeLayout rlVipStatus,
      RecyclerView rvCoach, RecyclerView rvCourseDetail, RecyclerView rvRank, Toolbar toolbar,
      TextView tvAgreement, TextView tvBtn, TextView tvCourseDesc, TextView tvCourseDescMore,
      TextView tvCourseDescTitle, TextView tvCourseName, TextView tvCourseTitle, TextView tvDesc,
      TextView tvDuration, TextView tvHeartRateCoach, TextView tvHeartRateRangeHint,
      TextView tvHeartRateRangeTitle, FontTextView tvKcal, TextView tvKcalUnit, FontTextView tvKm,
      TextView tvKmUnit, TextView tvLook, TextView tvMerit, TextView tvPrepare,
      TextView tvPriceShow1, TextView tvPriceShow2, ImageView tvPriceShow3, TextView tvRankTitle,
      FontTextView tvRpm, TextView tvRpmUnit, TextView tvRun, TextView tvStart, TextView tvTitle,
      TextView tvTrainNumber, TextView tvTrainNumberUnit, TextView tvTrained,
      TextView tvTrainedNum, TextView tvType, TextView tvVip) {
    // The base class keeps the root and component, and uses _localFieldCount to size its table of
    // watched observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.avPlayer = avPlayer;
    this.chartHeartRateRange = chartHeartRateRange;
    this.chartResistance = chartResistance;
    this.clBottom = clBottom;
    this.clDetail = clDetail;
    this.clSportData = clSportData;
    this.clToolBar = clToolBar;
    this.collaps = collaps;
    this.davHead = davHead;
    this.flowUnit = flowUnit;
    this.flowsport = flowsport;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivDuration = ivDuration;
    this.ivIconDevice = ivIconDevice;
    this.ivPlayerCover = ivPlayerCover;
    this.ivPrepare = ivPrepare;
    this.ivRankHelp = ivRankHelp;
    this.ivShare = ivShare;
    this.ivVipTag = ivVipTag;
    this.lLPeople = lLPeople;
    this.layoutHeader = layoutHeader;
    this.layoutHeartRateCoachTag = layoutHeartRateCoachTag;
    this.layoutHeartRateRangeChart = layoutHeartRateRangeChart;
    this.layoutInfo = layoutInfo;
    this.llShowVip = llShowVip;
    this.llTags = llTags;
    this.lyTrained = lyTrained;
    this.nested = nested;
    this.rlPrice = rlPrice;
    this.rlVipStatus = rlVipStatus;
    this.rvCoach = rvCoach;
    this.rvCourseDetail = rvCourseDetail;
    this.rvRank = rvRank;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvBtn = tvBtn;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseDescMore = tvCourseDescMore;
    this.tvCourseDescTitle = tvCourseDescTitle;
    this.tvCourseName = tvCourseName;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvHeartRateCoach = tvHeartRateCoach;
    this.tvHeartRateRangeHint = tvHeartRateRangeHint;
    this.tvHeartRateRangeTitle = tvHeartRateRangeTitle;
    this.tvKcal = tvKcal;
    this.tvKcalUnit = tvKcalUnit;
    this.tvKm = tvKm;
    this.tvKmUnit = tvKmUnit;
    this.tvLook = tvLook;
    this.tvMerit = tvMerit;
    this.tvPrepare = tvPrepare;
    this.tvPriceShow1 = tvPriceShow1;
    this.tvPriceShow2 = tvPriceShow2;
    this.tvPriceShow3 = tvPriceShow3;
    this.tvRankTitle = tvRankTitle;
    this.tvRpm = tvRpm;
    this.tvRpmUnit = tvRpmUnit;
    this.tvRun = tvRun;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTrainNumber = tvTrainNumber;
    this.tvTrainNumberUnit = tvTrainNumberUnit;
    this.tvTrained = tvTrained;
    this.tvTrainedNum = tvTrainedNum;
    this.tvType = tvType;
    this.tvVip = tvVip;
  }

  /**
   * Implemented by a subclass; it is expected to store the value in mV.
   */
  public abstract void setV(@Nullable CourseDetailActivity v);

  /**
   * Plain read of mV, without triggering any binding pass.
   */
  @Nullable
  public CourseDetailActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as Object and hands it unchanged to inflateInternal together with this
   * layout id.
   */
  @NonNull
  @Deprecated
  public static CActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityCourseDetailBinding>inflateInternal(inflater, R.layout.c_activity_course_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root of the detail layout gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static CActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, passing the given component through.
   */
  @NonNull
  @Deprecated
  public static CActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CActivityCourseDetailBinding>inflateInternal(inflater, R.layout.c_activity_course_detail, null, false, component);
  }

  /**
   * The view must be the root of an inflated c_activity_course_detail layout; the two-argument
   * form casts the result to this type.
   */
  public static CActivityCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component and this layout id to ViewDataBinding.bind, then casts the returned
   * binding to this class.
   */
  @Deprecated
  public static CActivityCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityCourseDetailBinding)bind(component, view, R.layout.c_activity_course_detail);
  }
}
