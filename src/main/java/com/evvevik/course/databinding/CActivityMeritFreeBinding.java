/*
 * Gives typed access to the merit-free course detail screen's views (header bar, training list,
 * text fields) and holds two bindable variables: the screen's MeritFreeActivity v and a
 * CourseDetailBean bean. The setters are abstract. The concrete binding stores the value, marks it
 * dirty and schedules a rebind, while the getters here just return the stored field. Static
 * inflate and bind entry points build an instance for R.layout.c_activity_merit_free, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.CourseDetailBean;
import com.evvevik.course.MeritFreeActivity;
import com.evvevik.course.R;

public abstract class CActivityMeritFreeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headRightFl;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final FrameLayout returnLeftFl;

  @NonNull
  public final ImageView returnLeftIv;

  @NonNull
  public final ImageView returnRightImage;

  @NonNull
  public final TextView returnRightIv;

  @NonNull
  public final TextView returnTitle;

  @NonNull
  public final RecyclerView rvTrainInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMeritNeedKnow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvStartTrain;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrainTime;

  @NonNull
  public final RelativeLayout webTitle;

  @Bindable
  protected MeritFreeActivity mV;

  /**
   * Source of the screen's texts and images. While it is null, every bean-driven view is bound
   * with null values.
   */
  @Bindable
  protected CourseDetailBean mBean;

  /**
   * Receives the sixteen views in parameter order. The subclass chooses which array slot feeds
   * each one.
   */
  protected CActivityMeritFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headRightFl, ImageView ivCollect, FrameLayout returnLeftFl,
      ImageView returnLeftIv, ImageView returnRightImage, TextView returnRightIv,
      TextView returnTitle, RecyclerView rvTrainInfo, TextView tvInfo, TextView tvMeritNeedKnow,
      TextView tvName, TextView tvRange, TextView tvStartTrain, TextView tvTime,
      TextView tvTrainTime, RelativeLayout webTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headRightFl = headRightFl;
    this.ivCollect = ivCollect;
    this.returnLeftFl = returnLeftFl;
    this.returnLeftIv = returnLeftIv;
    this.returnRightImage = returnRightImage;
    this.returnRightIv = returnRightIv;
    this.returnTitle = returnTitle;
    this.rvTrainInfo = rvTrainInfo;
    this.tvInfo = tvInfo;
    this.tvMeritNeedKnow = tvMeritNeedKnow;
    this.tvName = tvName;
    this.tvRange = tvRange;
    this.tvStartTrain = tvStartTrain;
    this.tvTime = tvTime;
    this.tvTrainTime = tvTrainTime;
    this.webTitle = webTitle;
  }

  /**
   * Implementations are expected to store the value and mark it dirty so the click bindings are
   * refreshed.
   */
  public abstract void setV(@Nullable MeritFreeActivity v);

  @Nullable
  public MeritFreeActivity getV() {
    // Returns the last value passed to setV, or null before any call.
    return mV;
  }

  /**
   * Setting the bean causes every bean-driven text and image to be re-read on the next pass.
   */
  public abstract void setBean(@Nullable CourseDetailBean bean);

  @Nullable
  public CourseDetailBean getBean() {
    // Returns the last value passed to setBean, or null if it was never set.
    return mBean;
  }

  @NonNull
  public static CActivityMeritFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMeritFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and casts the result to this type. root only supplies layout parameters
    // unless attachToRoot is true.
    return ViewDataBinding.<CActivityMeritFreeBinding>inflateInternal(inflater, R.layout.c_activity_merit_free, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityMeritFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMeritFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached.
    return ViewDataBinding.<CActivityMeritFreeBinding>inflateInternal(inflater, R.layout.c_activity_merit_free, null, false, component);
  }

  public static CActivityMeritFreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMeritFreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_activity_merit_free.
    return (CActivityMeritFreeBinding)bind(component, view, R.layout.c_activity_merit_free);
  }
}
