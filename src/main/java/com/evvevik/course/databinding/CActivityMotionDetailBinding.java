/*
 * Typed view holder for the c_activity_motion_detail layout: final fields expose each view that
 * CActivityMotionDetailBindingImpl locates, and one bindable variable holds the
 * MotionDetailActivity that the click handlers are bound to. Callers create the binding through
 * the static inflate or bind overloads, set the activity with setV, and reach views through the
 * fields. The short overloads forward to the long ones with DataBindingUtil's default component.
 * The subclass turns setV into a scheduled rebind that attaches the handlers.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evvevik.common.view.LoopScrollAvatar;
import com.evvevik.course.R;
import com.evvevik.course.motion.MotionDetailActivity;

public abstract class CActivityMotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Root of the layout: the implementation fills it from slot 0 of its mapped view array.
   */
  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final CollapsingToolbarLayout collaps;

  @NonNull
  public final LoopScrollAvatar davHead;

  /**
   * ivBack, ivCollect, ivShare, lLPeople, tvBtn and tvCourseDesc are each passed with the activity
   * to vbClick whenever the implementation runs a binding pass.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final LinearLayout lLPeople;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout lyTrained;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final RelativeLayout rlVipStatus;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseDescTitle;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPriceShow2;

  @NonNull
  public final TextView tvRun;

  /**
   * Unlike the other handled views, tvStart goes to onDebouncedClick on each binding pass,
   * together with the activity and a null third argument.
   */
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
  public final TextView tvType;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Holds the activity given to setV. It is null until setV is called, and executeBindings passes
   * it on even when it is null.
   */
  @Bindable
  protected MotionDetailActivity mV;

  /**
   * Takes the views in the order the fields are declared. The implementation casts each entry of
   * its mapped array into exactly this order, so moving a parameter here must be matched there.
   */
  protected CActivityMotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clBottom, ConstraintLayout clDetail,
      ConstraintLayout clToolBar, CollapsingToolbarLayout collaps, LoopScrollAvatar davHead,
      ImageView ivBack, ImageView ivCollect, ImageView ivShare, ImageView ivVipTag,
      LinearLayout lLPeople, LinearLayout layoutHeader, LinearLayout layoutInfo,
      LinearLayout llTags, LinearLayout lyTrained, NestedScrollView nested, RecyclerView recyclerView,
      RelativeLayout rlDesc, RelativeLayout rlVipStatus, TabLayout tabLayout, Toolbar toolbar,
      TextView tvAgreement, TextView tvBtn, TextView tvCourseDesc, TextView tvCourseDescTitle,
      TextView tvCourseName, TextView tvCourseTitle, TextView tvDesc, TextView tvPriceShow2,
      TextView tvRun, TextView tvStart, TextView tvTitle, TextView tvTrainNumber,
      TextView tvTrainNumberUnit, TextView tvTrained, TextView tvType, TextView tvVip,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clBottom = clBottom;
    this.clDetail = clDetail;
    this.clToolBar = clToolBar;
    this.collaps = collaps;
    this.davHead = davHead;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.ivVipTag = ivVipTag;
    this.lLPeople = lLPeople;
    this.layoutHeader = layoutHeader;
    this.layoutInfo = layoutInfo;
    this.llTags = llTags;
    this.lyTrained = lyTrained;
    this.nested = nested;
    this.recyclerView = recyclerView;
    this.rlDesc = rlDesc;
    this.rlVipStatus = rlVipStatus;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvBtn = tvBtn;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseDescTitle = tvCourseDescTitle;
    this.tvCourseName = tvCourseName;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDesc = tvDesc;
    this.tvPriceShow2 = tvPriceShow2;
    this.tvRun = tvRun;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTrainNumber = tvTrainNumber;
    this.tvTrainNumberUnit = tvTrainNumberUnit;
    this.tvTrained = tvTrained;
    this.tvType = tvType;
    this.tvVip = tvVip;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the activity, sets its dirty bit, notifies listeners and schedules the
   * rebind that attaches the click handlers.
   */
  public abstract void setV(@Nullable MotionDetailActivity v);

  @Nullable
  public MotionDetailActivity getV() {
    // Returns the last value given to setV, not necessarily the one already applied to the views,
    // because the rebind runs later.
    return mV;
  }

  @NonNull
  public static CActivityMotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root right away. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component as a plain Object. inflateInternal inflates
    // R.layout.c_activity_motion_detail and returns the binding created for its root.
    return ViewDataBinding.<CActivityMotionDetailBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityMotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to a caller that later passes getRoot() to setContentView, where no parent exists
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so parent-based layout params are not applied
    // to the root.
    return ViewDataBinding.<CActivityMotionDetailBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail, null, false, component);
  }

  public static CActivityMotionDetailBinding bind(@NonNull View view) {
    // Builds the binding for a view already inflated from c_activity_motion_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMotionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the layout's registered mapper and narrows the ViewDataBinding result to this
    // type with a cast.
    return (CActivityMotionDetailBinding)bind(component, view, R.layout.c_activity_motion_detail);
  }
}
