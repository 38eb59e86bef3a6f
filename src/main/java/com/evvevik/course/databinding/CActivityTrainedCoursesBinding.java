/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the c_activity_trained_courses
 * layout and holds a bindable TrainedCoursesActivity variable. A subclass supplies the abstract
 * setV. Callers obtain instances through inflate or bind. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.evvevik.course.TrainedCoursesActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityTrainedCoursesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read back by getV; null until set.
   */
  @Bindable
  protected TrainedCoursesActivity mV;

  /**
   * The subclass passes both views already located, with 0 for _localFieldCount.
   */
  protected CActivityTrainedCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable TrainedCoursesActivity v);

  @Nullable
  public TrainedCoursesActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityTrainedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case the new view
    // is also added to it.
    return ViewDataBinding.<CActivityTrainedCoursesBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityTrainedCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityTrainedCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<CActivityTrainedCoursesBinding>inflateInternal(inflater, R.layout.c_activity_trained_courses, null, false, component);
  }

  public static CActivityTrainedCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityTrainedCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of c_activity_trained_courses and casts the base result to this type.
    return (CActivityTrainedCoursesBinding)bind(component, view, R.layout.c_activity_trained_courses);
  }
}
