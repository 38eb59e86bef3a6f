/*
 * Base type for the my-data view layout. It exposes a LinearLayout of dots and a RecyclerView as
 * public fields. Static factories inflate p_my_data_view or bind an existing root view to it. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call ViewDataBinding with the layout id.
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

public abstract class PMyDataViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llDots;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The two views arrive already looked up by the subclass.
   */
  protected PMyDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llDots, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDots = llDots;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PMyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PMyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PMyDataViewBinding>inflateInternal(inflater, R.layout.p_my_data_view, root, attachToRoot, component);
  }

  @NonNull
  public static PMyDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PMyDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the view to a container.
    return ViewDataBinding.<PMyDataViewBinding>inflateInternal(inflater, R.layout.p_my_data_view, null, false, component);
  }

  public static PMyDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PMyDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a root view of p_my_data_view.
    return (PMyDataViewBinding)bind(component, view, R.layout.p_my_data_view);
  }
}
