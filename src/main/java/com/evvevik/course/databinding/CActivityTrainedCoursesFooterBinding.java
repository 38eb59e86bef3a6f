/*
 * Binds the c_activity_trained_courses_footer layout, which has no view fields beyond the root,
 * and holds a bindable TrainedCoursesActivity variable. A subclass provides setV. The inflate and
 * bind overloads create or attach an instance, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.TrainedCoursesActivity;

public abstract class CActivityTrainedCoursesFooterBinding extends ViewDataBinding {
  /**
   * Returned unchanged by getV; null until a subclass's setV stores one.
   */
  @Bindable
  protected TrainedCoursesActivity mV;

  /**
   * Takes only the root; there are no child views to pass, and the subclass gives 0 for
   * _localFieldCount.
   */
  protected CActivityTrainedCoursesFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable TrainedCoursesActivity v);

  @Nullable
  public TrainedCoursesActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityTrainedCoursesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the footer is also
    // added to root.
    return ViewDataBinding.<CActivityTrainedCoursesFooterBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses_footer, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityTrainedCoursesFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the footer with no parent and no attachment.
    return ViewDataBinding.<CActivityTrainedCoursesFooterBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses_footer, null, false, component);
  }

  public static CActivityTrainedCoursesFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityTrainedCoursesFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the footer layout's root; the base result is cast to this type.
    return (CActivityTrainedCoursesFooterBinding)bind(component, view, R.layout.c_activity_trained_courses_footer);
  }
}
