/*
 * Declares the base binding for the generate-course screen layout. It holds public final fields
 * for the layout's named views, a bindable activity reference, and static factories that either
 * inflate R.layout.hr_activity_heart_generate_course or bind an already inflated root. The
 * generated subclass supplies setV and the code that pushes values into the views. Callers get an
 * instance from inflate or bind and then call setV.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.widget.WheelView;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartGenerateCourseActivity;

public abstract class HrActivityHeartGenerateCourseBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setV and read back by getV; it stays null until setV runs.
   */
  @Bindable
  protected HeartGenerateCourseActivity mV;

  @NonNull
  public final TextView btnGenerate;

  @NonNull
  public final FrameLayout layoutDurationSection;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final RecyclerView rvGrade;

  @NonNull
  public final RecyclerView rvRunType;

  @NonNull
  public final RecyclerView rvTarget;

  @NonNull
  public final LinearLayout sectionDevice;

  @NonNull
  public final LinearLayout sectionDuration;

  @NonNull
  public final LinearLayout sectionGrade;

  @NonNull
  public final LinearLayout sectionRunType;

  @NonNull
  public final LinearLayout sectionTarget;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvGradeTitle;

  @NonNull
  public final TextView tvRunTypeTitle;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final WheelView wheelDuration;

  /**
   * The subclass calls this after mapping the view tree and passes each view in this parameter
   * order. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected HrActivityHeartGenerateCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnGenerate, FrameLayout layoutDurationSection,
      RecyclerView rvDevice, RecyclerView rvGrade, RecyclerView rvRunType, RecyclerView rvTarget,
      LinearLayout sectionDevice, LinearLayout sectionDuration, LinearLayout sectionGrade,
      LinearLayout sectionRunType, LinearLayout sectionTarget, TextView tvDeviceTitle,
      TextView tvDurationTitle, TextView tvGradeTitle, TextView tvRunTypeTitle,
      TextView tvTargetTitle, WheelView wheelDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.layoutDurationSection = layoutDurationSection;
    this.rvDevice = rvDevice;
    this.rvGrade = rvGrade;
    this.rvRunType = rvRunType;
    this.rvTarget = rvTarget;
    this.sectionDevice = sectionDevice;
    this.sectionDuration = sectionDuration;
    this.sectionGrade = sectionGrade;
    this.sectionRunType = sectionRunType;
    this.sectionTarget = sectionTarget;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDurationTitle = tvDurationTitle;
    this.tvGradeTitle = tvGradeTitle;
    this.tvRunTypeTitle = tvRunTypeTitle;
    this.tvTargetTitle = tvTargetTitle;
    this.wheelDuration = wheelDuration;
  }

  /**
   * Implementations store the activity and schedule a rebind; null is accepted.
   */
  public abstract void setV(@Nullable HeartGenerateCourseActivity V);

  /**
   * Returns whatever setV last stored, or null if it was never called.
   */
  @Nullable
  public HeartGenerateCourseActivity getV() {
    return mV;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static HrActivityHeartGenerateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the other inflateInternal call with the same layout id,
   * so the returned binding always wraps this layout.
   */
  @NonNull
  @Deprecated
  public static HrActivityHeartGenerateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrActivityHeartGenerateCourseBinding>inflateInternal(inflater, R.layout.hr_activity_heart_generate_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static HrActivityHeartGenerateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartGenerateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrActivityHeartGenerateCourseBinding>inflateInternal(inflater, R.layout.hr_activity_heart_generate_course, null, false, component);
  }

  /**
   * The view must be the root of an inflated hr_activity_heart_generate_course layout, because the
   * layout id passed on is fixed.
   */
  public static HrActivityHeartGenerateCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrActivityHeartGenerateCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding generated for this layout id.
    return (HrActivityHeartGenerateCourseBinding)bind(component, view, R.layout.hr_activity_heart_generate_course);
  }
}
