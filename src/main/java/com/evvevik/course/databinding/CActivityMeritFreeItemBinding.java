/*
 * Typed view holder for the c_activity_merit_free_item layout: it exposes five child views as
 * final fields and one bindable stage bean, whose setter CActivityMeritFreeItemBindingImpl
 * implements. The inflate overloads create the layout, and the bind overloads wrap a view that is
 * already inflated. The short forms pass DataBindingUtil's default component to the longer forms.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.CourseTrainBean;
import com.evvevik.course.R;

public abstract class CActivityMeritFreeItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTrainInfo;

  @NonNull
  public final TextView tvAdviceDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewColor;

  /**
   * Backing field for the bean variable. Only setBean in the subclass writes it, and getBean
   * returns it unchanged, so it stays null until a bean is set.
   */
  @Bindable
  protected CourseTrainBean.CourseStageBean mBean;

  /**
   * Receives views that the subclass has already located and cast, in this parameter order.
   * _localFieldCount is the number of observable fields the binding watches, and it goes straight
   * to ViewDataBinding.
   */
  protected CActivityMeritFreeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTrainInfo, TextView tvAdviceDesc, TextView tvDesc, TextView tvName,
      View viewColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTrainInfo = rvTrainInfo;
    this.tvAdviceDesc = tvAdviceDesc;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.viewColor = viewColor;
  }

  /**
   * The subclass stores the bean, marks it dirty and schedules a rebind, so the text views refresh
   * on the next binding pass.
   */
  public abstract void setBean(@Nullable CourseTrainBean.CourseStageBean bean);

  @Nullable
  public CourseTrainBean.CourseStageBean getBean() {
    return mBean;
  }

  @NonNull
  public static CActivityMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. In both cases the returned
    // binding's root is the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityMeritFreeItemBinding>inflateInternal(inflater, R.layout.c_activity_merit_free_item, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<CActivityMeritFreeItemBinding>inflateInternal(inflater, R.layout.c_activity_merit_free_item, null, false, component);
  }

  public static CActivityMeritFreeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMeritFreeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from c_activity_merit_free_item through the
    // layout's registered mapper, then narrows the ViewDataBinding result with a cast.
    return (CActivityMeritFreeItemBinding)bind(component, view, R.layout.c_activity_merit_free_item);
  }
}
