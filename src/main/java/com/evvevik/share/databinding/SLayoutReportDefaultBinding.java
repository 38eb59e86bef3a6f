/*
 * Gives typed access to the fifteen views with ids in the s_layout_report_default layout. A
 * subclass takes them from the view tree and hands them to the constructor, which stores each one
 * in a final field once. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and every bind overload ends in ViewDataBinding.bind with it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SLayoutReportDefaultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backgroundIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSemicircleProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dataRv;

  @NonNull
  public final android.widget.TextView descTv;

  @NonNull
  public final android.widget.ImageView ivMaskBottom;

  @NonNull
  public final android.widget.ImageView ivMaskTop;

  @NonNull
  public final android.widget.LinearLayout llChangeBg;

  @NonNull
  public final android.widget.ImageView qrCodeIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView semicircleDataTv;

  @NonNull
  public final com.evvevik.share.widget.SemicircleProgressView semicircleView;

  @NonNull
  public final android.widget.TextView timeTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.ImageView userImgIv;

  @NonNull
  public final android.widget.TextView userNameTv;

  /**
   * Parameters follow the fields' alphabetical order and are assigned by position. Two of the same
   * type, such as the ImageViews, swapped at the call site would still compile but point at the
   * wrong views. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected SLayoutReportDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backgroundIv,
      androidx.constraintlayout.widget.ConstraintLayout clSemicircleProgress,
      androidx.recyclerview.widget.RecyclerView dataRv,
      android.widget.TextView descTv,
      android.widget.ImageView ivMaskBottom,
      android.widget.ImageView ivMaskTop,
      android.widget.LinearLayout llChangeBg,
      android.widget.ImageView qrCodeIv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.TextView semicircleDataTv,
      com.evvevik.share.widget.SemicircleProgressView semicircleView,
      android.widget.TextView timeTv,
      android.widget.TextView titleTv,
      android.widget.ImageView userImgIv,
      android.widget.TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.clSemicircleProgress = clSemicircleProgress;
    this.dataRv = dataRv;
    this.descTv = descTv;
    this.ivMaskBottom = ivMaskBottom;
    this.ivMaskTop = ivMaskTop;
    this.llChangeBg = llChangeBg;
    this.qrCodeIv = qrCodeIv;
    this.rootLayout = rootLayout;
    this.semicircleDataTv = semicircleDataTv;
    this.semicircleView = semicircleView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.userImgIv = userImgIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static SLayoutReportDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<SLayoutReportDefaultBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_default, root, attachToRoot, component);
  }

  @NonNull
  public static SLayoutReportDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root view are not applied until the
    // view is added to a container.
    return ViewDataBinding.<SLayoutReportDefaultBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_default, null, false, component);
  }

  public static SLayoutReportDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SLayoutReportDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from s_layout_report_default.
    return (SLayoutReportDefaultBinding)bind(component, view, com.evvevik.share.R.layout.s_layout_report_default);
  }
}
