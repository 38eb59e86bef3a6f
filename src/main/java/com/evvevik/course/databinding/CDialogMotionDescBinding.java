/*
 * Declares the binding type for the c_dialog_motion_desc layout, which exposes seven views of
 * mixed types, including a RecyclerView (rvCoach), a TrainingAreaView and a WebView, plus one
 * bindable variable, v, of type MotionDescDialog. A subclass passes the views to the constructor
 * in a fixed order, and they stay in public final fields. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.c_dialog_motion_desc, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The bind overloads wrap an
 * existing view and cast the result.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evvevik.course.views.TrainingAreaView;

import com.evvevik.course.R;

/**
 * Base for c_dialog_motion_desc.
 */
public abstract class CDialogMotionDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Exposed so a caller can attach a layout manager and adapter; no binding here sets either.
   */
  @NonNull
  public final RecyclerView rvCoach;

  /**
   * A project view type from com.evvevik.course.views, held as is.
   */
  @NonNull
  public final TrainingAreaView trainingAreaView;

  @NonNull
  public final TextView tvExerciseArea;

  /**
   * Despite the tv prefix this field is an android.webkit.WebView, so callers get WebView methods
   * on it, not TextView ones.
   */
  @NonNull
  public final android.webkit.WebView tvInfo;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the dialog passed to setV; getV returns it, or null before setV is called.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.MotionDescDialog mV;

  /**
   * Left to the subclass, which decides how storing v marks the binding for rebind.
   */
  public abstract void setV(@Nullable com.evvevik.course.dialog.MotionDescDialog v);

  @Nullable
  public com.evvevik.course.dialog.MotionDescDialog getV() {
    return mV;
  }

  /**
   * Views arrive in the order ivClose, rvCoach, trainingAreaView, tvExerciseArea, tvInfo, tvMsg,
   * tvTitle; a subclass must pass them in exactly this order, since the types alone do not tell
   * the four TextViews apart.
   */
  protected CDialogMotionDescBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView rvCoach, TrainingAreaView trainingAreaView, TextView tvExerciseArea, android.webkit.WebView tvInfo, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvCoach = rvCoach;
    this.trainingAreaView = trainingAreaView;
    this.tvExerciseArea = tvExerciseArea;
    this.tvInfo = tvInfo;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogMotionDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogMotionDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the result to root; false uses root only for layout params.
    return ViewDataBinding.<CDialogMotionDescBinding>inflateInternal(inflater, R.layout.c_dialog_motion_desc, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogMotionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogMotionDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, leaving it to the caller to place the returned root.
    return ViewDataBinding.<CDialogMotionDescBinding>inflateInternal(inflater, R.layout.c_dialog_motion_desc, null, false, component);
  }

  public static CDialogMotionDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogMotionDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under this layout id to this type.
    return (CDialogMotionDescBinding)bind(component, view, R.layout.c_dialog_motion_desc);
  }
}
