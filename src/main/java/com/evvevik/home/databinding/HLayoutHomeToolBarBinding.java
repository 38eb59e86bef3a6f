/*
 * Gives typed access to ten views of the h_layout_home_tool_bar layout: two images, two
 * LinearLayout groups, a ConstraintLayout, a MeritCircleView and four text views. Static inflate
 * methods create the tree from the layout resource, and static bind methods wrap one that exists.
 * Both go through ViewDataBinding, which supplies the concrete subclass. The layout has no
 * variables, so the final fields set in the constructor are the whole interface to its views.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomeToolBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.LinearLayout layoutStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTarget;

  @NonNull
  public final android.widget.LinearLayout llDevice;

  /**
   * This is a project view type, so the layout must declare this id on a MeritCircleView or the
   * subclass's cast fails.
   */
  @NonNull
  public final com.evvevik.home.views.MeritCircleView meritCircle;

  @NonNull
  public final android.widget.TextView tvContentStatus;

  @NonNull
  public final android.widget.TextView tvOpen;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvStatusTitle;

  /**
   * Views arrive in field order; _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected HLayoutHomeToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDeviceIcon, android.widget.ImageView ivStatus, android.widget.LinearLayout layoutStatus, androidx.constraintlayout.widget.ConstraintLayout layoutTarget, android.widget.LinearLayout llDevice, com.evvevik.home.views.MeritCircleView meritCircle, android.widget.TextView tvContentStatus, android.widget.TextView tvOpen, android.widget.TextView tvRemark, android.widget.TextView tvStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivStatus = ivStatus;
    this.layoutStatus = layoutStatus;
    this.layoutTarget = layoutTarget;
    this.llDevice = llDevice;
    this.meritCircle = meritCircle;
    this.tvContentStatus = tvContentStatus;
    this.tvOpen = tvOpen;
    this.tvRemark = tvRemark;
    this.tvStatusTitle = tvStatusTitle;
  }

  @NonNull
  public static HLayoutHomeToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, null unless set by the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree joins root; if false, root only provides layout parameters.
    return ViewDataBinding.<HLayoutHomeToolBarBinding>inflateInternal(inflater, R.layout.h_layout_home_tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<HLayoutHomeToolBarBinding>inflateInternal(inflater, R.layout.h_layout_home_tool_bar, null, false, component);
  }

  public static HLayoutHomeToolBarBinding bind(@NonNull View view) {
    // Wraps an existing h_layout_home_tool_bar root rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (HLayoutHomeToolBarBinding)bind(component, view, R.layout.h_layout_home_tool_bar);
  }
}
