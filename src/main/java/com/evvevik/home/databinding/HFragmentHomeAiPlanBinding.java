/*
 * Lays out the public view fields of the h_fragment_home_ai_plan layout, thirty in all, together
 * with the HomeAiPlanFragment variable v that the layout binds against. Three title groups share
 * one pattern: an ImageView, a NoPaddingTextView and a message TextView, with the suffixes none,
 * Ing and Rest. Callers get the binding through the inflate or bind factories, which either
 * inflate the layout id or attach to an existing view. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The fragment is given through the abstract setV and read
 * back from mV through getV.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.home.HomeAiPlanFragment;
import com.evvevik.home.R;

@SuppressWarnings("unchecked")
public abstract class HFragmentHomeAiPlanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAiPlanIngBg;

  @NonNull
  public final ImageView ivAiPlanOffText;

  @NonNull
  public final ImageView ivAiPlanRest;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFoodSubmit;

  @NonNull
  public final ImageView ivLine;

  /**
   * Despite its prefix this field is typed as a TextView, so callers set text on it rather than an
   * image.
   */
  @NonNull
  public final TextView ivRestSubmit;

  @NonNull
  public final ImageView ivSportSubmit;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleIng;

  @NonNull
  public final ImageView ivTitleRest;

  /**
   * This is the only LinearLayout among the containers; the other five are ConstraintLayouts.
   */
  @NonNull
  public final LinearLayout layoutAiPlanInfo;

  @NonNull
  public final ConstraintLayout layoutAiPlanIng;

  @NonNull
  public final ConstraintLayout layoutAiPlanRest;

  @NonNull
  public final ConstraintLayout layoutAiPlanStatus;

  @NonNull
  public final ConstraintLayout layoutFood;

  @NonNull
  public final ConstraintLayout layoutSport;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvCourseNumTitle;

  @NonNull
  public final TextView tvFoodNum;

  @NonNull
  public final TextView tvLeaveDate;

  @NonNull
  public final TextView tvLeaveDays;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsgIng;

  @NonNull
  public final TextView tvMsgRest;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as NoPaddingTextView, like tvTitleIng and tvTitleRest, so callers can reach that class's
   * members without a cast.
   */
  @NonNull
  public final NoPaddingTextView tvTitle;

  @NonNull
  public final NoPaddingTextView tvTitleIng;

  @NonNull
  public final NoPaddingTextView tvTitleRest;

  @Bindable
  protected HomeAiPlanFragment mV;

  /**
   * Takes thirty view arguments in this exact order, each assigned to the field of the same name.
   * Passing two arguments of the same type out of order, such as any two TextViews, would bind the
   * wrong view with no compile error.
   */
  protected HFragmentHomeAiPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAiPlanIngBg, ImageView ivAiPlanOffText, ImageView ivAiPlanRest, ImageView ivBg,
      ImageView ivFoodSubmit, ImageView ivLine, TextView ivRestSubmit, ImageView ivSportSubmit,
      ImageView ivSubmit, ImageView ivTitle, ImageView ivTitleIng, ImageView ivTitleRest,
      LinearLayout layoutAiPlanInfo, ConstraintLayout layoutAiPlanIng,
      ConstraintLayout layoutAiPlanRest, ConstraintLayout layoutAiPlanStatus,
      ConstraintLayout layoutFood, ConstraintLayout layoutSport, TextView tvCourseNum,
      TextView tvCourseNumTitle, TextView tvFoodNum, TextView tvLeaveDate, TextView tvLeaveDays,
      TextView tvMsg, TextView tvMsgIng, TextView tvMsgRest, TextView tvProgress,
      NoPaddingTextView tvTitle, NoPaddingTextView tvTitleIng, NoPaddingTextView tvTitleRest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAiPlanIngBg = ivAiPlanIngBg;
    this.ivAiPlanOffText = ivAiPlanOffText;
    this.ivAiPlanRest = ivAiPlanRest;
    this.ivBg = ivBg;
    this.ivFoodSubmit = ivFoodSubmit;
    this.ivLine = ivLine;
    this.ivRestSubmit = ivRestSubmit;
    this.ivSportSubmit = ivSportSubmit;
    this.ivSubmit = ivSubmit;
    this.ivTitle = ivTitle;
    this.ivTitleIng = ivTitleIng;
    this.ivTitleRest = ivTitleRest;
    this.layoutAiPlanInfo = layoutAiPlanInfo;
    this.layoutAiPlanIng = layoutAiPlanIng;
    this.layoutAiPlanRest = layoutAiPlanRest;
    this.layoutAiPlanStatus = layoutAiPlanStatus;
    this.layoutFood = layoutFood;
    this.layoutSport = layoutSport;
    this.tvCourseNum = tvCourseNum;
    this.tvCourseNumTitle = tvCourseNumTitle;
    this.tvFoodNum = tvFoodNum;
    this.tvLeaveDate = tvLeaveDate;
    this.tvLeaveDays = tvLeaveDays;
    this.tvMsg = tvMsg;
    this.tvMsgIng = tvMsgIng;
    this.tvMsgRest = tvMsgRest;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvTitleIng = tvTitleIng;
    this.tvTitleRest = tvTitleRest;
  }

  /**
   * Abstract here; the subclass decides how storing the fragment leads to a rebind.
   */
  public abstract void setV(@Nullable HomeAiPlanFragment v);

  @Nullable
  public HomeAiPlanFragment getV() {
    // Returns whatever setV last stored, including null.
    return mV;
  }

  @NonNull
  public static HFragmentHomeAiPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with a null root the flag is
    // ignored and no parent layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeAiPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeAiPlanBinding>inflateInternal(inflater, R.layout.h_fragment_home_ai_plan, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeAiPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeAiPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place binding.getRoot() itself.
    return ViewDataBinding.<HFragmentHomeAiPlanBinding>inflateInternal(inflater, R.layout.h_fragment_home_ai_plan, null, false, component);
  }

  public static HFragmentHomeAiPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeAiPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated h_fragment_home_ai_plan layout for the cast to this
    // type to hold.
    return (HFragmentHomeAiPlanBinding)bind(component, view, R.layout.h_fragment_home_ai_plan);
  }
}
