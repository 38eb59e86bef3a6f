/*
 * Holds typed references to the home screen's views and to the nested bindings of its included
 * sections. It also declares two bindable variables: the hosting fragment and a nullable Boolean
 * flag. An instance comes from the inflate overloads, which inflate the home layout, or from bind
 * on an existing view; the data binding library then creates the concrete subclass, which passes
 * the views through the protected constructor. Callers reach views inside an included section
 * through its nested binding, for example the fields of includeLive. The fragment and flag are
 * passed in through setV and setIsJy.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.HomeFragment;
import com.evvevik.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class HFragmentHomenewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ConstraintLayout clDeviceSelect;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Included sections are exposed as their own binding objects rather than as raw views. Three of
   * these fields share the HLayoutHomeListBinding type, and the live and recommend-plan fields
   * share HLayoutHomeList1Binding.
   */
  @NonNull
  public final HLayoutHomeListBinding includeIpCourse;

  @NonNull
  public final HLayoutHomeJcourseLayoutBinding includeJCourse;

  @NonNull
  public final HLayoutHomeList1Binding includeLive;

  @NonNull
  public final HLayoutHomeListBinding includeLocationVideo;

  @NonNull
  public final HLayoutHomeListBinding includeMotion;

  @NonNull
  public final HIncludeNewPeopleBinding includeNewPeople;

  @NonNull
  public final HLayoutHomeRankingBinding includeRanking;

  @NonNull
  public final HLayoutSetTargetBinding includeSetTarget;

  @NonNull
  public final HLayoutHomeTopicBinding includeTopic;

  @NonNull
  public final HLayoutHomeList1Binding includedRecommendPlan;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivTodayBg;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerViewTools;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeviceAdd;

  @NonNull
  public final TextView tvDeviceBlueName;

  @NonNull
  public final TextView tvDeviceEmpty;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final XBanner xBanner;

  /**
   * Value last given to setV; it is null until one is set.
   */
  @Bindable
  protected HomeFragment mV;

  /**
   * Boxed so it can be null; code that unboxes getIsJy must check for null first.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * Parameter order must match the order in which the subclass passes views. Several neighbouring
   * parameters share a type, such as the three ConstraintLayouts and the five TextViews, so a
   * swapped argument would compile and attach a view to the wrong field.
   */
  protected HFragmentHomenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDevice, ConstraintLayout clDeviceSelect, ConstraintLayout clRoot,
      HLayoutHomeListBinding includeIpCourse, HLayoutHomeJcourseLayoutBinding includeJCourse,
      HLayoutHomeList1Binding includeLive, HLayoutHomeListBinding includeLocationVideo,
      HLayoutHomeListBinding includeMotion, HIncludeNewPeopleBinding includeNewPeople,
      HLayoutHomeRankingBinding includeRanking, HLayoutSetTargetBinding includeSetTarget,
      HLayoutHomeTopicBinding includeTopic, HLayoutHomeList1Binding includedRecommendPlan,
      ImageView ivDeviceIcon, ImageView ivDeviceStatus, ImageView ivTodayBg,
      LinearLayout layoutContent, RecyclerView recyclerViewTools, SmartRefreshLayout refreshLayout,
      NestedScrollView scrollView, TextView tvDeviceAdd, TextView tvDeviceBlueName,
      TextView tvDeviceEmpty, TextView tvDeviceName, TextView tvDeviceStatus, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDevice = clDevice;
    this.clDeviceSelect = clDeviceSelect;
    this.clRoot = clRoot;
    this.includeIpCourse = includeIpCourse;
    this.includeJCourse = includeJCourse;
    this.includeLive = includeLive;
    this.includeLocationVideo = includeLocationVideo;
    this.includeMotion = includeMotion;
    this.includeNewPeople = includeNewPeople;
    this.includeRanking = includeRanking;
    this.includeSetTarget = includeSetTarget;
    this.includeTopic = includeTopic;
    this.includedRecommendPlan = includedRecommendPlan;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivTodayBg = ivTodayBg;
    this.layoutContent = layoutContent;
    this.recyclerViewTools = recyclerViewTools;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvDeviceAdd = tvDeviceAdd;
    this.tvDeviceBlueName = tvDeviceBlueName;
    this.tvDeviceEmpty = tvDeviceEmpty;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.xBanner = xBanner;
  }

  public abstract void setV(@Nullable HomeFragment v);

  /**
   * Reads mV directly, so it returns whatever the subclass's setV stored, or null.
   */
  @Nullable
  public HomeFragment getV() {
    return mV;
  }

  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HFragmentHomenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that the three-argument form still delegates to after filling in the
   * default component.
   */
  @NonNull
  @Deprecated
  public static HFragmentHomenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomenewBinding>inflateInternal(inflater, R.layout.h_fragment_homenew, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so attachToRoot is fixed to false.
   */
  @NonNull
  @Deprecated
  public static HFragmentHomenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomenewBinding>inflateInternal(inflater, R.layout.h_fragment_homenew, null, false, component);
  }

  public static HFragmentHomenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view tree came from the home layout.
   */
  @Deprecated
  public static HFragmentHomenewBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomenewBinding)bind(component, view, R.layout.h_fragment_homenew);
  }
}
