/*
 * Declares the typed view holder for the hr_fragment_heart_train_course_data layout: one non-null
 * field per view with an id, plus the bindable HeartTrainCourseDataFragment variable mV. Callers
 * get an instance through inflate or bind, which resolve that layout resource and return the
 * binding the data binding library creates for it; the constructor only stores the views it is
 * handed. The variable is written through the abstract setV, which the subclass implements, and
 * read back through getV. Every inflate and bind overload without a component argument falls back
 * to DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartTrainCourseDataFragment;
import com.evvevik.heartrate.views.AiHeartSectionProgressControlView;
import com.evvevik.heartrate.views.DashBoard;

/**
 * Abstract so the view fields and factory methods are shared, while the rebind logic (setV,
 * executeBindings) lives in a subclass; each view field is public final and assigned once in the
 * constructor.
 */
public abstract class HrFragmentHeartTrainCourseDataBinding extends ViewDataBinding {
  @NonNull
  public final DashBoard dashBoard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeartConnectionHintPointer;

  @NonNull
  public final ImageView ivHeartDeviceStatus;

  @NonNull
  public final ImageView ivSportConnectionHintPointer;

  @NonNull
  public final ImageView ivSportDeviceStatus;

  @NonNull
  public final LinearLayout layoutBottomData;

  @NonNull
  public final LinearLayout layoutConnectionStatus;

  @NonNull
  public final LinearLayout layoutConnectionStatusWrapper;

  @NonNull
  public final ConstraintLayout layoutFirstScreenRoot;

  @NonNull
  public final LinearLayout layoutHeartConnectionHint;

  @NonNull
  public final FrameLayout layoutHeartDeviceStatus;

  @NonNull
  public final AiHeartSectionProgressControlView layoutSectionProgressRow;

  @NonNull
  public final LinearLayout layoutSportConnectionHint;

  @NonNull
  public final FrameLayout layoutSportDeviceStatus;

  @NonNull
  public final LinearLayout layoutTopSection;

  @NonNull
  public final TextView tvHeartConnectionHint;

  @NonNull
  public final TextView tvSportConnectionHint;

  @NonNull
  public final View viewHeartDeviceBadge;

  @NonNull
  public final View viewSportDeviceBadge;

  /**
   * Null until setV runs, so getV can return null; bindable so setV's notifyPropertyChanged(BR.v)
   * reaches property listeners.
   */
  @Bindable
  protected HeartTrainCourseDataFragment mV;

  /**
   * The parameter order must match the argument order in the subclass, which casts each slot of
   * its bindings array to the type declared here; a mismatch would store a view in the wrong field
   * or throw ClassCastException at that cast.
   */
  protected HrFragmentHeartTrainCourseDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DashBoard dashBoard, ImageView ivBack,
      ImageView ivHeartConnectionHintPointer, ImageView ivHeartDeviceStatus,
      ImageView ivSportConnectionHintPointer, ImageView ivSportDeviceStatus,
      LinearLayout layoutBottomData, LinearLayout layoutConnectionStatus,
      LinearLayout layoutConnectionStatusWrapper, ConstraintLayout layoutFirstScreenRoot,
      LinearLayout layoutHeartConnectionHint, FrameLayout layoutHeartDeviceStatus,
      AiHeartSectionProgressControlView layoutSectionProgressRow,
      LinearLayout layoutSportConnectionHint, FrameLayout layoutSportDeviceStatus,
      LinearLayout layoutTopSection, TextView tvHeartConnectionHint,
      TextView tvSportConnectionHint, View viewHeartDeviceBadge, View viewSportDeviceBadge) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dashBoard = dashBoard;
    this.ivBack = ivBack;
    this.ivHeartConnectionHintPointer = ivHeartConnectionHintPointer;
    this.ivHeartDeviceStatus = ivHeartDeviceStatus;
    this.ivSportConnectionHintPointer = ivSportConnectionHintPointer;
    this.ivSportDeviceStatus = ivSportDeviceStatus;
    this.layoutBottomData = layoutBottomData;
    this.layoutConnectionStatus = layoutConnectionStatus;
    this.layoutConnectionStatusWrapper = layoutConnectionStatusWrapper;
    this.layoutFirstScreenRoot = layoutFirstScreenRoot;
    this.layoutHeartConnectionHint = layoutHeartConnectionHint;
    this.layoutHeartDeviceStatus = layoutHeartDeviceStatus;
    this.layoutSectionProgressRow = layoutSectionProgressRow;
    this.layoutSportConnectionHint = layoutSportConnectionHint;
    this.layoutSportDeviceStatus = layoutSportDeviceStatus;
    this.layoutTopSection = layoutTopSection;
    this.tvHeartConnectionHint = tvHeartConnectionHint;
    this.tvSportConnectionHint = tvSportConnectionHint;
    this.viewHeartDeviceBadge = viewHeartDeviceBadge;
    this.viewSportDeviceBadge = viewSportDeviceBadge;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and requests a rebind; null is
   * accepted.
   */
  public abstract void setV(@Nullable HeartTrainCourseDataFragment v);

  @Nullable
  public HeartTrainCourseDataFragment getV() {
    return mV;
  }

  @NonNull
  public static HrFragmentHeartTrainCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<HrFragmentHeartTrainCourseDataBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_course_data, root, attachToRoot, component);
  }

  @NonNull
  public static HrFragmentHeartTrainCourseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainCourseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a parent.
    return ViewDataBinding.<HrFragmentHeartTrainCourseDataBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_course_data, null, false, component);
  }

  @NonNull
  public static HrFragmentHeartTrainCourseDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainCourseDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind creates for view against this layout; view has
    // to be the root of that layout.
    return (HrFragmentHeartTrainCourseDataBinding)bind(component, view, R.layout.hr_fragment_heart_train_course_data);
  }
}
