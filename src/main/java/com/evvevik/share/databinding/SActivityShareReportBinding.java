/*
 * Declares the typed view holder for the s_activity_share_report layout: fifteen final view
 * references plus a bindable ShareReportActivity held in mV. Callers get an instance from one of
 * the static inflate methods, which inflate R.layout.s_activity_share_report, or from bind, which
 * wraps an already inflated view. In both cases the data binding library creates the concrete
 * subclass, whose constructor fills the view fields. The view fields are assigned once, while mV
 * is written in the shown code only through setV, which the subclass implements.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evvevik.share.R;
import com.evvevik.share.ui.ShareReportActivity;

import eightbitlab.com.blurview.BlurView;

public abstract class SActivityShareReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView customShareTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivSwipeUp;

  @NonNull
  public final SubsamplingScaleImageView longImageIv;

  @NonNull
  public final CardView longImageLayout;

  @NonNull
  public final TextView longImgShareTv;

  @NonNull
  public final ViewPager2 materialVp2;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final FrameLayout vipRemindLayout;

  @NonNull
  public final TextView vipTv;

  @Bindable
  protected ShareReportActivity mV;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields the binding tracks and is handed unchanged to ViewDataBinding.
   */
  protected SActivityShareReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView bgView, BlurView blurView, TextView customShareTv,
      ImageView ivClose, TextView ivSwipeUp, SubsamplingScaleImageView longImageIv,
      CardView longImageLayout, TextView longImgShareTv, ViewPager2 materialVp2,
      RecyclerView recyclerViewShare, ScrollView scrollView, LinearLayout shareLayout,
      FrameLayout vipRemindLayout, TextView vipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgView = bgView;
    this.blurView = blurView;
    this.customShareTv = customShareTv;
    this.ivClose = ivClose;
    this.ivSwipeUp = ivSwipeUp;
    this.longImageIv = longImageIv;
    this.longImageLayout = longImageLayout;
    this.longImgShareTv = longImgShareTv;
    this.materialVp2 = materialVp2;
    this.recyclerViewShare = recyclerViewShare;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
    this.vipRemindLayout = vipRemindLayout;
    this.vipTv = vipTv;
  }

  /**
   * The subclass stores the value in mV, marks the binding dirty and schedules a rebind.
   */
  public abstract void setV(@Nullable ShareReportActivity v);

  /**
   * Returns the value from the last setV call, or null if none was made.
   */
  @Nullable
  public ShareReportActivity getV() {
    return mV;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static SActivityShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, except that the component is passed straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static SActivityShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SActivityShareReportBinding>inflateInternal(inflater, R.layout.s_activity_share_report, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static SActivityShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SActivityShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SActivityShareReportBinding>inflateInternal(inflater, R.layout.s_activity_share_report, null, false, component);
  }

  /**
   * The view must have been inflated from s_activity_share_report, because the component overload
   * casts the result to this type.
   */
  public static SActivityShareReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SActivityShareReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (SActivityShareReportBinding)bind(component, view, R.layout.s_activity_share_report);
  }
}
