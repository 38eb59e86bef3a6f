/*
 * Gives typed access to the views of the se_dialog_course_share layout, five checkboxes plus a
 * cancel icon and three containers, and holds the CourseShareDialog bound as the variable v. The
 * inflate overloads create the layout through the data binding library, and the bind overloads
 * adopt an already inflated view. Either way a library-built subclass fills the final fields in
 * its constructor, and callers then supply the dialog through the abstract setV.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.CourseShareDialog;

public abstract class SeDialogCourseShareBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMoments;

  @NonNull
  public final CheckBox cbQq;

  @NonNull
  public final CheckBox cbSavePic;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbWeibo;

  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView svContent;

  @Bindable
  protected CourseShareDialog mV;

  /**
   * The subclass passes each view after locating it in the inflated tree; the fields are final and
   * are never reassigned after this.
   */
  protected SeDialogCourseShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMoments, CheckBox cbQq, CheckBox cbSavePic, CheckBox cbWechat,
      CheckBox cbWeibo, ConstraintLayout flContainer, ImageView ivCancel, LinearLayout llBottom,
      ScrollView svContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMoments = cbMoments;
    this.cbQq = cbQq;
    this.cbSavePic = cbSavePic;
    this.cbWechat = cbWechat;
    this.cbWeibo = cbWeibo;
    this.flContainer = flContainer;
    this.ivCancel = ivCancel;
    this.llBottom = llBottom;
    this.svContent = svContent;
  }

  /**
   * Implemented by the concrete subclass, which stores the dialog, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setV(@Nullable CourseShareDialog v);

  @Nullable
  public CourseShareDialog getV() {
    return mV;
  }

  @NonNull
  public static SeDialogCourseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogCourseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogCourseShareBinding>inflateInternal(inflater, R.layout.se_dialog_course_share, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogCourseShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogCourseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogCourseShareBinding>inflateInternal(inflater, R.layout.se_dialog_course_share, null, false, component);
  }

  /**
   * Wraps a view already inflated from se_dialog_course_share instead of inflating a new one.
   */
  public static SeDialogCourseShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogCourseShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeDialogCourseShareBinding)bind(component, view, R.layout.se_dialog_course_share);
  }
}
