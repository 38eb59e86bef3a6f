/*
 * Exposes the title, range and duration TextViews of the hr_item_heart_course_section layout,
 * together with one bindable variable, a HeartCourseDetailUiBean.Section. Callers pass the section
 * to setBean, which the concrete subclass implements by storing it and scheduling a pass that
 * copies the section's strings into the three views. getBean returns whatever was last stored, or
 * null before any set.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean;

public abstract class HrItemHeartCourseSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HeartCourseDetailUiBean.Section mBean;

  protected HrItemHeartCourseSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDuration, TextView tvRange, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDuration = tvDuration;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract because storing the value must also mark the binding dirty, which only the subclass's
   * flag field can do.
   */
  public abstract void setBean(@Nullable HeartCourseDetailUiBean.Section bean);

  @Nullable
  public HeartCourseDetailUiBean.Section getBean() {
    return mBean;
  }

  @NonNull
  public static HrItemHeartCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartCourseSectionBinding>inflateInternal(inflater, R.layout.hr_item_heart_course_section, root, attachToRoot, component);
  }

  @NonNull
  public static HrItemHeartCourseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the bean stays null, so after the first pass the three texts are
    // empty until setBean is called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartCourseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartCourseSectionBinding>inflateInternal(inflater, R.layout.hr_item_heart_course_section, null, false, component);
  }

  public static HrItemHeartCourseSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrItemHeartCourseSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HrItemHeartCourseSectionBinding)bind(component, view, R.layout.hr_item_heart_course_section);
  }
}
