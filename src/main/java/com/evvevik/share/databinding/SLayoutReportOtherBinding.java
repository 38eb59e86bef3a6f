/*
 * Base binding of the report poster layout, which declares no variables: it exposes the poster's
 * thirteen views as final fields and offers static ways to create the binding. The inflate
 * overloads inflate the layout through the data-binding runtime, which builds the concrete
 * subclass and hands it the views. bind attaches to a view tree already inflated from this layout.
 * The overloads without a component argument fall back to the process-wide default component.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SLayoutReportOtherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backgroundIv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dataRv;

  @NonNull
  public final android.widget.TextView descTv;

  @NonNull
  public final android.widget.ImageView ivFood;

  @NonNull
  public final android.widget.ImageView ivMaskBottom;

  @NonNull
  public final android.widget.ImageView ivMaskTop;

  @NonNull
  public final android.view.View lineView;

  @NonNull
  public final android.widget.ImageView qrCodeIv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ImageView sloganIv;

  @NonNull
  public final android.widget.TextView timeTv;

  @NonNull
  public final android.widget.ImageView userImgIv;

  @NonNull
  public final android.widget.TextView userNameTv;

  /**
   * The subclass casts each view from its slot array and passes it in this parameter order;
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected SLayoutReportOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backgroundIv,
      androidx.recyclerview.widget.RecyclerView dataRv,
      android.widget.TextView descTv,
      android.widget.ImageView ivFood,
      android.widget.ImageView ivMaskBottom,
      android.widget.ImageView ivMaskTop,
      android.view.View lineView,
      android.widget.ImageView qrCodeIv,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView sloganIv,
      android.widget.TextView timeTv,
      android.widget.ImageView userImgIv,
      android.widget.TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.dataRv = dataRv;
    this.descTv = descTv;
    this.ivFood = ivFood;
    this.ivMaskBottom = ivMaskBottom;
    this.ivMaskTop = ivMaskTop;
    this.lineView = lineView;
    this.qrCodeIv = qrCodeIv;
    this.rootLayout = rootLayout;
    this.sloganIv = sloganIv;
    this.timeTv = timeTv;
    this.userImgIv = userImgIv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static SLayoutReportOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, and the
    // returned binding's root is not yet added to it.
    return ViewDataBinding.<SLayoutReportOtherBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_other, root, attachToRoot, component);
  }

  @NonNull
  public static SLayoutReportOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters and stays detached.
    return ViewDataBinding.<SLayoutReportOtherBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_other, null, false, component);
  }

  public static SLayoutReportOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SLayoutReportOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the runtime returns a binding for this layout, so view must be the root of
    // a tree inflated from it.
    return (SLayoutReportOtherBinding)bind(component, view, com.evvevik.share.R.layout.s_layout_report_other);
  }
}
