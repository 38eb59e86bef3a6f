/*
 * Entry points for the p_paln_train_layout layout. The inflate overloads build the view tree
 * together with its binding, and the bind overloads wrap a view that is already inflated. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one, so every path ends in inflateInternal or
 * ViewDataBinding.bind with the same layout resource.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPalnTrainLayoutBinding extends ViewDataBinding {
  /**
   * Exposes no view fields because the layout maps no child ids; the subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected PPalnTrainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PPalnTrainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPalnTrainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters; when it is
    // true, the inflated tree is added to root.
    return ViewDataBinding.<PPalnTrainLayoutBinding>inflateInternal(inflater, R.layout.p_paln_train_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PPalnTrainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPalnTrainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<PPalnTrainLayoutBinding>inflateInternal(inflater, R.layout.p_paln_train_layout, null, false, component);
  }

  public static PPalnTrainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPalnTrainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of p_paln_train_layout.
    return (PPalnTrainLayoutBinding)bind(component, view, R.layout.p_paln_train_layout);
  }
}
