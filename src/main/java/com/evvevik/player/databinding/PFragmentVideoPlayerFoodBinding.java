/*
 * Declares the typed view holder for the food layout: fourteen public view references fixed at
 * construction, plus two bindable slots for a food-calorie mapping bean and the hosting fragment.
 * Static inflate overloads build a new tree from p_fragment_video_player_food, and the bind
 * overloads wrap a tree that already exists. The overloads without a component argument forward
 * DataBindingUtil's default component. Setting the two variables is left to a subclass, which
 * decides whether a change schedules a rebind.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.DeviceTrainEndNewBean;
import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerFoodFragment;
import com.yy.mobile.rollingtextview.RollingTextView;

public abstract class PFragmentVideoPlayerFoodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ConstraintLayout llData;

  @NonNull
  public final RelativeLayout llEnd;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final RollingTextView tvSportData;

  @NonNull
  public final TextView tvSportDataAdd;

  @NonNull
  public final TextView tvSportLocation;

  @NonNull
  public final RollingTextView tvSportTime;

  @NonNull
  public final TextView tvSportTimeAdd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOut;

  /**
   * Written only by the subclass's setBean. getBean returns whatever was last stored, which is
   * null until it is set.
   */
  @Bindable
  protected DeviceTrainEndNewBean.FoodCalorieMappingDTO mBean;

  /**
   * Holds the hosting fragment. The concrete setV stores it here, and that binding hands it to the
   * click handler of tvTurnOut.
   */
  @Bindable
  protected VideoPlayerFoodFragment mV;

  /**
   * Receives views already resolved from the inflated tree and stores each in a final field.
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * binding passes 0. Several adjacent parameters share a type, so swapping two of them would
   * still compile.
   */
  protected PFragmentVideoPlayerFoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ConstraintLayout llData, RelativeLayout llEnd, TextView tv1, TextView tv2,
      TextView tvEndTime, TextView tvMonth, RollingTextView tvSportData, TextView tvSportDataAdd,
      TextView tvSportLocation, RollingTextView tvSportTime, TextView tvSportTimeAdd,
      TextView tvTitle, TextView tvTurnOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llData = llData;
    this.llEnd = llEnd;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEndTime = tvEndTime;
    this.tvMonth = tvMonth;
    this.tvSportData = tvSportData;
    this.tvSportDataAdd = tvSportDataAdd;
    this.tvSportLocation = tvSportLocation;
    this.tvSportTime = tvSportTime;
    this.tvSportTimeAdd = tvSportTimeAdd;
    this.tvTitle = tvTitle;
    this.tvTurnOut = tvTurnOut;
  }

  /**
   * Abstract, so the concrete binding chooses whether a new bean marks anything dirty.
   */
  public abstract void setBean(@Nullable DeviceTrainEndNewBean.FoodCalorieMappingDTO bean);

  @Nullable
  public DeviceTrainEndNewBean.FoodCalorieMappingDTO getBean() {
    return mBean;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerFoodFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerFoodFragment getV() {
    return mV;
  }

  /**
   * Inflates under root so layout parameters apply, and attaches the result only when attachToRoot
   * is true.
   */
  @NonNull
  public static PFragmentVideoPlayerFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the food layout resource and returns its generated binding typed as
    // this class.
    return ViewDataBinding.<PFragmentVideoPlayerFoodBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_food, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new tree is never attached. The caller must add getRoot()
    // to a parent itself.
    return ViewDataBinding.<PFragmentVideoPlayerFoodBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_food, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static PFragmentVideoPlayerFoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerFoodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the food layout id and casts it to this type.
    return (PFragmentVideoPlayerFoodBinding)bind(component, view, R.layout.p_fragment_video_player_food);
  }
}
