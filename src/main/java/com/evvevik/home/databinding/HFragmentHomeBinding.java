/*
 * Holds typed references to the views and nested include bindings of the h_fragment_home layout,
 * plus two bindable variables that drive its expressions. Instances come from the static inflate
 * or bind methods. These pass the layout to ViewDataBinding with a binding component, defaulting
 * to DataBindingUtil.getDefaultComponent(). The constructor fills the public final fields once, so
 * they stay the same for the life of the binding. setV and setMIsJy are abstract here: a subclass
 * stores the values in mV and mMIsJy, marks them dirty and schedules the rebind that applies them
 * to the views.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.HomeFragment;
import com.evvevik.home.R;
import com.evvevik.home.views.CustomViewPager;
import com.evvevik.home.views.HomeClassicsHeader;
import com.evvevik.home.views.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class HFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final HomeClassicsHeader classicsHeader;

  @NonNull
  public final HLayoutHomeDailyStretchBinding includeDailyStretch;

  /**
   * includeIpCourse, includeLocationVideo and includeRecommend share the HLayoutHomeListBinding
   * type, so they are told apart only by field name and by their position in the constructor's
   * arguments.
   */
  @NonNull
  public final HLayoutHomeListBinding includeIpCourse;

  @NonNull
  public final HLayoutHomeJcourseLayoutBinding includeJCourse;

  @NonNull
  public final HLayoutHomeListBinding includeLocationVideo;

  @NonNull
  public final HLayoutHomeNoviceTaskBinding includeNoviceTask;

  @NonNull
  public final HLayoutHomePlanBinding includePlan;

  @NonNull
  public final HLayoutHomeRankingBinding includeRanking;

  @NonNull
  public final HLayoutHomeListBinding includeRecommend;

  @NonNull
  public final HLayoutHomeTodayScheduleBinding includeTodaySchedule;

  @NonNull
  public final HLayoutHomeTopicBinding includeTopic;

  @NonNull
  public final HLayoutHomeToolBarBinding includedToolBar;

  @NonNull
  public final LinearLayout layoutKingkong;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TwoLevelHeader levelHeader;

  @NonNull
  public final CustomViewPager levelHeaderViewPager;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvKingKongBig;

  @NonNull
  public final RecyclerView rvKingKongLittle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final XBanner xBanner;

  /**
   * Protected so the subclass setter can write it directly; getV only reads it back, so it returns
   * null until setV runs.
   */
  @Bindable
  protected HomeFragment mV;

  /**
   * A boxed Boolean, so it may be null; getMIsJy returns null until setMIsJy is called, and any
   * code that unboxes it must handle that case.
   */
  @Bindable
  protected Boolean mMIsJy;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed local fields. The
   * other arguments are stored unchanged in the same order, which matters because several share a
   * type and a swapped pair would still compile.
   */
  protected HFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeClassicsHeader classicsHeader, HLayoutHomeDailyStretchBinding includeDailyStretch,
      HLayoutHomeListBinding includeIpCourse, HLayoutHomeJcourseLayoutBinding includeJCourse,
      HLayoutHomeListBinding includeLocationVideo, HLayoutHomeNoviceTaskBinding includeNoviceTask,
      HLayoutHomePlanBinding includePlan, HLayoutHomeRankingBinding includeRanking,
      HLayoutHomeListBinding includeRecommend,
      HLayoutHomeTodayScheduleBinding includeTodaySchedule, HLayoutHomeTopicBinding includeTopic,
      HLayoutHomeToolBarBinding includedToolBar, LinearLayout layoutKingkong,
      LinearLayout layoutTop, TwoLevelHeader levelHeader, CustomViewPager levelHeaderViewPager,
      SmartRefreshLayout refreshLayout, RecyclerView rvKingKongBig, RecyclerView rvKingKongLittle,
      NestedScrollView scrollView, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classicsHeader = classicsHeader;
    this.includeDailyStretch = includeDailyStretch;
    this.includeIpCourse = includeIpCourse;
    this.includeJCourse = includeJCourse;
    this.includeLocationVideo = includeLocationVideo;
    this.includeNoviceTask = includeNoviceTask;
    this.includePlan = includePlan;
    this.includeRanking = includeRanking;
    this.includeRecommend = includeRecommend;
    this.includeTodaySchedule = includeTodaySchedule;
    this.includeTopic = includeTopic;
    this.includedToolBar = includedToolBar;
    this.layoutKingkong = layoutKingkong;
    this.layoutTop = layoutTop;
    this.levelHeader = levelHeader;
    this.levelHeaderViewPager = levelHeaderViewPager;
    this.refreshLayout = refreshLayout;
    this.rvKingKongBig = rvKingKongBig;
    this.rvKingKongLittle = rvKingKongLittle;
    this.scrollView = scrollView;
    this.xBanner = xBanner;
  }

  public abstract void setV(@Nullable HomeFragment v);

  @Nullable
  public HomeFragment getV() {
    return mV;
  }

  public abstract void setMIsJy(@Nullable Boolean mIsJy);

  @Nullable
  public Boolean getMIsJy() {
    return mMIsJy;
  }

  /**
   * Under LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
   * params, while attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static HFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller's component is passed to ViewDataBinding in
   * place of the default one.
   */
  @NonNull
  @Deprecated
  public static HFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeBinding>inflateInternal(inflater, R.layout.h_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the returned root carries no layout params
   * from a container.
   */
  @NonNull
  @Deprecated
  public static HFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeBinding>inflateInternal(inflater, R.layout.h_fragment_home, null, false, component);
  }

  public static HFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the h_fragment_home id tells ViewDataBinding which layout the
   * view came from, and the result is cast to this type.
   */
  @Deprecated
  public static HFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeBinding)bind(component, view, R.layout.h_fragment_home);
  }
}
