/*
 * Gives typed access to the hr_layout_heart_section_progress_control layout, which has no
 * id-mapped views and no variables, so the binding adds nothing beyond the root. Its inflate and
 * bind overloads forward to ViewDataBinding with this layout's id. The shorter ones pass
 * DataBindingUtil.getDefaultComponent(), and the data binding library picks the subclass that is
 * returned.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_layout_heart_section_progress_control layout (generated form).
 */
public abstract class HrLayoutHeartSectionProgressControlBinding extends ViewDataBinding {
  protected HrLayoutHeartSectionProgressControlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is the number of observables the subclass tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HrLayoutHeartSectionProgressControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrLayoutHeartSectionProgressControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Even with attachToRoot true, this returns the binding, not the parent view.
    return ViewDataBinding.<HrLayoutHeartSectionProgressControlBinding>inflateInternal(inflater, R.layout.hr_layout_heart_section_progress_control, root, attachToRoot, component);
  }

  @NonNull
  public static HrLayoutHeartSectionProgressControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrLayoutHeartSectionProgressControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root with no container layout parameters.
    return ViewDataBinding.<HrLayoutHeartSectionProgressControlBinding>inflateInternal(inflater, R.layout.hr_layout_heart_section_progress_control, null, false, component);
  }

  public static HrLayoutHeartSectionProgressControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrLayoutHeartSectionProgressControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type, so the view is expected to come from
    // this layout.
    return (HrLayoutHeartSectionProgressControlBinding)bind(component, view, R.layout.hr_layout_heart_section_progress_control);
  }
}
