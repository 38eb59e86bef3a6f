/*
 * Defines the public shape of a motion list row binding. It holds two text views that carry ids as
 * final fields and one bean variable of type MotionTrainingBean.Record. The subclass implements
 * the setter so it can mark the binding dirty. The static inflate and bind overloads all lead to
 * inflateInternal or the base bind, and the forms without a component argument supply
 * DataBindingUtil's default component.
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

/**
 * Base for c_activity_motion_training_item.
 */
public abstract class CActivityMotionTrainingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvVip;

  @Bindable
  @Nullable
  protected com.evvevik.course.bean.MotionTrainingBean.Record mBean;

  /**
   * Abstract so the implementation can flag the change and schedule a rebind. A null value is
   * accepted.
   */
  public abstract void setBean(@Nullable com.evvevik.course.bean.MotionTrainingBean.Record bean);

  @Nullable
  public com.evvevik.course.bean.MotionTrainingBean.Record getBean() {
    // Returns the last value passed to setBean, or null before the first call.
    return mBean;
  }

  /**
   * Receives tvMsg and tvVip in the order the subclass resolves them from its bindings array.
   */
  protected CActivityMotionTrainingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMsg, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvVip = tvVip;
  }

  @NonNull
  public static CActivityMotionTrainingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionTrainingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates c_activity_motion_training_item with an explicit binding component. When
    // attachToRoot is false, root only provides layout params.
    return ViewDataBinding.<CActivityMotionTrainingItemBinding>inflateInternal(inflater, R.layout.c_activity_motion_training_item, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityMotionTrainingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionTrainingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout_ attributes of the XML root are not applied until the caller
    // adds the view to a parent.
    return ViewDataBinding.<CActivityMotionTrainingItemBinding>inflateInternal(inflater, R.layout.c_activity_motion_training_item, null, false, component);
  }

  public static CActivityMotionTrainingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityMotionTrainingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this item layout for the cast to hold.
    return (CActivityMotionTrainingItemBinding)bind(component, view, R.layout.c_activity_motion_training_item);
  }
}
