/*
 * Declares the binding for R.layout.m_fragment_me. It holds public final references to the
 * screen's views, eleven nested bindings of the options layout, and one bindable variable v of
 * type MeFragment. A subclass finds the views, passes them to the constructor in its parameter
 * order, and implements setV. getV reads back whatever setV stored. The static inflate and bind
 * overloads create the binding or attach it to an existing view. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentMeBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout fields are typed as ConstraintLayout, so callers can use that class's API
   * on them without a cast.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDevice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHead;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMedal;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMyGrowth;

  /**
   * Each of these eleven fields is a whole MFragmentMeOptionsBinding rather than a single view. A
   * row's own views are reached through it, for example includedShop and then that binding's
   * fields. All eleven share one type, so mixing two of them up in the constructor compiles
   * without error.
   */
  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedActivity;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedAttention;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedCollect;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedEncyclopedia;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedFamily;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedHelp;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedOtherService;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedRateUs;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedRecently;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedShop;

  @NonNull
  public final com.evvevik.me.databinding.MFragmentMeOptionsBinding includedSportWear;

  /**
   * Nothing in this class loads images into the ImageView fields; it only exposes them, and code
   * holding the binding sets their content.
   */
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivAvatarMask;

  @NonNull
  public final android.widget.ImageView ivContentCover;

  @NonNull
  public final android.widget.ImageView ivCustomerService;

  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final android.widget.ImageView ivDeviceLine;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivMedal;

  @NonNull
  public final android.widget.ImageView ivMsg;

  @NonNull
  public final android.widget.ImageView ivMyGrowth;

  @NonNull
  public final android.widget.ImageView ivScan;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.ImageView ivVipCover;

  @NonNull
  public final android.widget.LinearLayout llNickName;

  @NonNull
  public final android.widget.LinearLayout llOpOther;

  @NonNull
  public final android.widget.LinearLayout llOpPartOne;

  @NonNull
  public final android.widget.LinearLayout llOpTools;

  @NonNull
  public final android.widget.LinearLayout llOpToolsPartTwo;

  /**
   * lottie and lottieVip are Lottie animation views. This class neither starts nor stops their
   * animations.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieVip;

  /**
   * The ProgressBar, SmartRefreshLayout and NestedScrollView fields keep their declared library
   * types, so callers use each view's own API directly, with no cast.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rl;

  @NonNull
  public final android.widget.RelativeLayout rlAbility;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  /**
   * None of the TextView fields receives text here. This class only stores the references.
   */
  @NonNull
  public final android.widget.TextView tvAbilityTitle;

  @NonNull
  public final android.widget.TextView tvCommonVipTime;

  @NonNull
  public final android.widget.TextView tvDeviceInfo;

  @NonNull
  public final android.widget.TextView tvDeviceMore;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvDeviceSubmit;

  @NonNull
  public final android.widget.TextView tvDeviceTitle;

  @NonNull
  public final android.widget.TextView tvMedalEmpty;

  @NonNull
  public final android.widget.TextView tvMedalNum;

  @NonNull
  public final android.widget.TextView tvMsgNum;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvTestAbility;

  @NonNull
  public final android.widget.TextView tvVipDayPrice;

  @NonNull
  public final android.widget.TextView tvVipPrice;

  @NonNull
  public final android.widget.TextView tvVipTime;

  /**
   * xBanner keeps its XBanner library type and is exposed like the other views.
   */
  @NonNull
  public final com.stx.xhb.androidx.XBanner xBanner;

  @Bindable
  protected com.evvevik.me.MeFragment mV;

  /**
   * Arguments arrive in this fixed order and are copied straight into the fields. A subclass that
   * reordered same-typed arguments would still compile, for instance two TextViews or two of the
   * option bindings, but each field would then name the wrong view.
   */
  protected MFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clDevice,
      androidx.constraintlayout.widget.ConstraintLayout clHead,
      androidx.constraintlayout.widget.ConstraintLayout clMedal,
      androidx.constraintlayout.widget.ConstraintLayout clMyGrowth,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedActivity,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedAttention,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedCollect,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedEncyclopedia,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedFamily,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedHelp,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedOtherService,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedRateUs,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedRecently,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedShop,
      com.evvevik.me.databinding.MFragmentMeOptionsBinding includedSportWear,
      android.widget.ImageView ivAvatar,
      android.widget.ImageView ivAvatarMask,
      android.widget.ImageView ivContentCover,
      android.widget.ImageView ivCustomerService,
      android.widget.ImageView ivDevice,
      android.widget.ImageView ivDeviceLine,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivMedal,
      android.widget.ImageView ivMsg,
      android.widget.ImageView ivMyGrowth,
      android.widget.ImageView ivScan,
      android.widget.ImageView ivSetting,
      android.widget.ImageView ivVipCover,
      android.widget.LinearLayout llNickName,
      android.widget.LinearLayout llOpOther,
      android.widget.LinearLayout llOpPartOne,
      android.widget.LinearLayout llOpTools,
      android.widget.LinearLayout llOpToolsPartTwo,
      com.airbnb.lottie.LottieAnimationView lottie,
      com.airbnb.lottie.LottieAnimationView lottieVip,
      android.widget.ProgressBar progressBar,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.RelativeLayout rl,
      android.widget.RelativeLayout rlAbility,
      androidx.core.widget.NestedScrollView scrollView,
      android.widget.TextView tvAbilityTitle,
      android.widget.TextView tvCommonVipTime,
      android.widget.TextView tvDeviceInfo,
      android.widget.TextView tvDeviceMore,
      android.widget.TextView tvDeviceName,
      android.widget.TextView tvDeviceSubmit,
      android.widget.TextView tvDeviceTitle,
      android.widget.TextView tvMedalEmpty,
      android.widget.TextView tvMedalNum,
      android.widget.TextView tvMsgNum,
      android.widget.TextView tvNickName,
      android.widget.TextView tvTestAbility,
      android.widget.TextView tvVipDayPrice,
      android.widget.TextView tvVipPrice,
      android.widget.TextView tvVipTime,
      com.stx.xhb.androidx.XBanner xBanner) {
    // _localFieldCount tells ViewDataBinding how many observable fields it has to listen to.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDevice = clDevice;
    this.clHead = clHead;
    this.clMedal = clMedal;
    this.clMyGrowth = clMyGrowth;
    this.includedActivity = includedActivity;
    this.includedAttention = includedAttention;
    this.includedCollect = includedCollect;
    this.includedEncyclopedia = includedEncyclopedia;
    this.includedFamily = includedFamily;
    this.includedHelp = includedHelp;
    this.includedOtherService = includedOtherService;
    this.includedRateUs = includedRateUs;
    this.includedRecently = includedRecently;
    this.includedShop = includedShop;
    this.includedSportWear = includedSportWear;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivContentCover = ivContentCover;
    this.ivCustomerService = ivCustomerService;
    this.ivDevice = ivDevice;
    this.ivDeviceLine = ivDeviceLine;
    this.ivIcon = ivIcon;
    this.ivMedal = ivMedal;
    this.ivMsg = ivMsg;
    this.ivMyGrowth = ivMyGrowth;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.ivVipCover = ivVipCover;
    this.llNickName = llNickName;
    this.llOpOther = llOpOther;
    this.llOpPartOne = llOpPartOne;
    this.llOpTools = llOpTools;
    this.llOpToolsPartTwo = llOpToolsPartTwo;
    this.lottie = lottie;
    this.lottieVip = lottieVip;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.rl = rl;
    this.rlAbility = rlAbility;
    this.scrollView = scrollView;
    this.tvAbilityTitle = tvAbilityTitle;
    this.tvCommonVipTime = tvCommonVipTime;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceMore = tvDeviceMore;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSubmit = tvDeviceSubmit;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvMedalEmpty = tvMedalEmpty;
    this.tvMedalNum = tvMedalNum;
    this.tvMsgNum = tvMsgNum;
    this.tvNickName = tvNickName;
    this.tvTestAbility = tvTestAbility;
    this.tvVipDayPrice = tvVipDayPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipTime = tvVipTime;
    this.xBanner = xBanner;
  }

  /**
   * Abstract so the concrete binding decides how storing the fragment marks the binding dirty. The
   * parameter is nullable.
   */
  public abstract void setV(@Nullable com.evvevik.me.MeFragment v);

  /**
   * Returns null until setV has been called with a fragment, and returns null again after
   * setV(null).
   */
  @Nullable
  public com.evvevik.me.MeFragment getV() {
    return mV;
  }

  /**
   * Convenience form that uses the default component. root only supplies layout parameters unless
   * attachToRoot is true, in which case the inflated view is also added to root.
   */
  @NonNull
  public static MFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates m_fragment_me and returns its binding as MFragmentMeBinding.
    return ViewDataBinding.<MFragmentMeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view comes back detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentMeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_me, null, false, component);
  }

  /**
   * Use this on a view that was already inflated from m_fragment_me, such as a fragment's root
   * view.
   */
  public static MFragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, which is cast back here.
    return (MFragmentMeBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_me);
  }
}
