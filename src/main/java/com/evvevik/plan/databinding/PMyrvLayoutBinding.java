/*
 * Base type for a layout whose only looked-up child is the RecyclerView mChildRv. The static
 * inflate and bind methods produce this type from p_myrv_layout. The overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those
 * overloads pass the layout id to ViewDataBinding.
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

public abstract class PMyrvLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mChildRv;

  /**
   * mChildRv comes from the subclass's id lookup.
   */
  protected PMyrvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mChildRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mChildRv = mChildRv;
  }

  @NonNull
  public static PMyrvLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PMyrvLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PMyrvLayoutBinding>inflateInternal(inflater, R.layout.p_myrv_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PMyrvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PMyrvLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root view is detached.
    return ViewDataBinding.<PMyrvLayoutBinding>inflateInternal(inflater, R.layout.p_myrv_layout, null, false, component);
  }

  public static PMyrvLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PMyrvLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a p_myrv_layout layout.
    return (PMyrvLayoutBinding)bind(component, view, R.layout.p_myrv_layout);
  }
}
