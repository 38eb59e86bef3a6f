/*
 * Declares the typed view holder for the hr_fragment_heart_train_second_screen layout: nine
 * non-null view fields, among them two image buttons, a progress bar, three text views and the
 * root ConstraintLayout, plus the bindable HeartTrainSecondScreenFragment variable mV. inflate and
 * bind resolve that layout and return the binding the library creates for it; the constructor only
 * stores the views it is given. setV is left to the subclass and getV reads mV back.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartTrainSecondScreenFragment;

public abstract class HrFragmentHeartTrainSecondScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout layoutBottomProgress;

  @NonNull
  public final ConstraintLayout layoutSecondScreenRoot;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final ProgressBar progressCourse;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvTotalProgress;

  /**
   * Null until setV is called; bindable so the subclass can announce changes with
   * notifyPropertyChanged(BR.v).
   */
  @Bindable
  protected HeartTrainSecondScreenFragment mV;

  /**
   * Argument order must match the casts in the subclass constructor, which reads these views out
   * of its bindings array by slot index.
   */
  protected HrFragmentHeartTrainSecondScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivPlayPause,
      LinearLayout layoutBottomProgress, ConstraintLayout layoutSecondScreenRoot,
      LinearLayout layoutTopBar, ProgressBar progressCourse, TextView tvCourseTitle,
      TextView tvCurrentProgress, TextView tvTotalProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPlayPause = ivPlayPause;
    this.layoutBottomProgress = layoutBottomProgress;
    this.layoutSecondScreenRoot = layoutSecondScreenRoot;
    this.layoutTopBar = layoutTopBar;
    this.progressCourse = progressCourse;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvTotalProgress = tvTotalProgress;
  }

  public abstract void setV(@Nullable HeartTrainSecondScreenFragment v);

  @Nullable
  public HeartTrainSecondScreenFragment getV() {
    return mV;
  }

  @NonNull
  public static HrFragmentHeartTrainSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component; with attachToRoot true the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrFragmentHeartTrainSecondScreenBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_second_screen, root, attachToRoot, component);
  }

  @NonNull
  public static HrFragmentHeartTrainSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is neither attached nor given layout params from a parent.
    return ViewDataBinding.<HrFragmentHeartTrainSecondScreenBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_train_second_screen, null, false, component);
  }

  @NonNull
  public static HrFragmentHeartTrainSecondScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartTrainSecondScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for view against this layout; view has
    // to be that layout's root.
    return (HrFragmentHeartTrainSecondScreenBinding)bind(component, view, R.layout.hr_fragment_heart_train_second_screen);
  }
}
