/*
 * Binds the c_activity_motion_detail_item_rest_end layout and exposes only its message text.
 * Callers use the static inflate or bind factories; each passes this layout's id to
 * ViewDataBinding and casts the result to this type, so a view from another layout cannot become
 * this binding.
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
 * Base for c_activity_motion_detail_item_rest_end.
 */
public abstract class CActivityMotionDetailItemRestEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsg;

  /**
   * Keeps the message view handed in by the subclass; the field is final and set only here.
   */
  protected CActivityMotionDetailItemRestEndBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
  }

  /**
   * Shortcut that supplies the default component; attachToRoot true adds the new view to root.
   */
  @NonNull
  public static CActivityMotionDetailItemRestEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and does the actual inflation into an optional parent.
   */
  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemRestEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityMotionDetailItemRestEndBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_rest_end, root, attachToRoot, component);
  }

  /**
   * Detached form: it routes to the overload that passes a null parent and attachToRoot false.
   */
  @NonNull
  public static CActivityMotionDetailItemRestEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityMotionDetailItemRestEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CActivityMotionDetailItemRestEndBinding>inflateInternal(inflater, R.layout.c_activity_motion_detail_item_rest_end, null, false, component);
  }

  /**
   * Attaches this binding to a view that is already inflated, using the default component.
   */
  public static CActivityMotionDetailItemRestEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view coming from the rest-end layout.
   */
  @Deprecated
  public static CActivityMotionDetailItemRestEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (CActivityMotionDetailItemRestEndBinding)bind(component, view, R.layout.c_activity_motion_detail_item_rest_end);
  }
}
