/*
 * Holds ten final view references and the dialog variable v for
 * R.layout.hr_dialog_heart_course_resource_progress, plus static inflate and bind entry points.
 * The constructor copies each view argument into its field once, in the order the subclass passes
 * them. setV is abstract and getV returns mV. The overloads without a component delegate to the
 * deprecated ones with DataBindingUtil's default component, which then either inflate the layout
 * through inflateInternal or wrap an existing view through bind.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_dialog_heart_course_resource_progress layout (generated form).
 */
public abstract class HrDialogHeartCourseResourceProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnRetry;

  /**
   * Typed as ImageView, so the view under this id in the layout has to be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final android.widget.ImageView ivRunner;

  @NonNull
  public final android.widget.LinearLayout layoutFailure;

  @NonNull
  public final android.widget.LinearLayout layoutLoading;

  @NonNull
  public final android.widget.LinearLayout layoutProgressContainer;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvFailureTips;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * This and viewProgressFill are typed only as View, so any view class in the layout fits and
   * only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewProgressBg;

  @NonNull
  public final android.view.View viewProgressFill;

  @Bindable
  protected com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog mV;

  /**
   * There are ten view parameters, and each must be passed in this exact order. Swapping two of
   * the same type, such as tvCancel and tvTips, compiles but points each field at the wrong view.
   */
  protected HrDialogHeartCourseResourceProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnRetry, android.widget.ImageView ivRunner, android.widget.LinearLayout layoutFailure, android.widget.LinearLayout layoutLoading, android.widget.LinearLayout layoutProgressContainer, android.widget.TextView tvCancel, android.widget.TextView tvFailureTips, android.widget.TextView tvTips, android.view.View viewProgressBg, android.view.View viewProgressFill) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.ivRunner = ivRunner;
    this.layoutFailure = layoutFailure;
    this.layoutLoading = layoutLoading;
    this.layoutProgressContainer = layoutProgressContainer;
    this.tvCancel = tvCancel;
    this.tvFailureTips = tvFailureTips;
    this.tvTips = tvTips;
    this.viewProgressBg = viewProgressBg;
    this.viewProgressFill = viewProgressFill;
  }

  /**
   * getV only reads mV, so it returns null until a subclass implementation assigns the field.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartCourseResourceProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartCourseResourceProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params; a null root gives none.
    return ViewDataBinding.<HrDialogHeartCourseResourceProgressBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_course_resource_progress, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartCourseResourceProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartCourseResourceProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached until a caller adds it.
    return ViewDataBinding.<HrDialogHeartCourseResourceProgressBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_course_resource_progress, null, false, component);
  }

  public static HrDialogHeartCourseResourceProgressBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below does the actual bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartCourseResourceProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view should come from
    // hr_dialog_heart_course_resource_progress.
    return (HrDialogHeartCourseResourceProgressBinding)bind(component, view, R.layout.hr_dialog_heart_course_resource_progress);
  }
}
