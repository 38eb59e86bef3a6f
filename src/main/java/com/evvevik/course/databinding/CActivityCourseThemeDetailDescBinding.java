/*
 * Gives typed access to the theme detail description layout, whose single view with an id is the
 * tvDesc text view. The static inflate methods create the tree from its layout resource, and bind
 * wraps a tree that already exists. The v variable holds a CourseThemeDetailActivity: the
 * subclass's setV stores it and getV reads it back.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.course.CourseThemeDetailActivity;

public abstract class CActivityCourseThemeDetailDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  /**
   * The Bindable mark gives this field the BR.v id that setVariable dispatches on. It stays null
   * until setV runs.
   */
  @Bindable
  protected CourseThemeDetailActivity mV;

  /**
   * Keeps tvDesc, the only view this type exposes.
   */
  protected CActivityCourseThemeDetailDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
  }

  /**
   * The subclass's implementation only stores the value.
   */
  public abstract void setV(@Nullable CourseThemeDetailActivity v);

  @Nullable
  public CourseThemeDetailActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityCourseThemeDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.c_activity_course_theme_detail_desc and hands the component on to the
    // created binding.
    return ViewDataBinding.<CActivityCourseThemeDetailDescBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_detail_desc, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityCourseThemeDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseThemeDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root unattached, and no parent layout
    // parameters are applied.
    return ViewDataBinding.<CActivityCourseThemeDetailDescBinding>inflateInternal(inflater, R.layout.c_activity_course_theme_detail_desc, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from the description layout.
   */
  public static CActivityCourseThemeDetailDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseThemeDetailDescBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityCourseThemeDetailDescBinding)bind(component, view, R.layout.c_activity_course_theme_detail_desc);
  }
}
