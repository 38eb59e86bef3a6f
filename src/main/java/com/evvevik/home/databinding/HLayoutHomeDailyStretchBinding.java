/*
 * Defines the typed binding for the daily-stretch section, which exposes a RecyclerView and a
 * title TextView. The inflate and bind overloads without a component argument obtain the default
 * component from DataBindingUtil. They then call the versions that give the layout id to
 * inflateInternal or bind. A subclass locates the views and runs the binding cycle.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomeDailyStretchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected HLayoutHomeDailyStretchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvTitle) {
    // Passes the observed-field count up to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HLayoutHomeDailyStretchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeDailyStretchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent provides layout params; the view joins it only when attachToRoot is true.
    return ViewDataBinding.<HLayoutHomeDailyStretchBinding>inflateInternal(inflater, R.layout.h_layout_home_daily_stretch, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeDailyStretchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeDailyStretchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent; the caller adds the root later.
    return ViewDataBinding.<HLayoutHomeDailyStretchBinding>inflateInternal(inflater, R.layout.h_layout_home_daily_stretch, null, false, component);
  }

  public static HLayoutHomeDailyStretchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeDailyStretchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from the daily-stretch layout.
    return (HLayoutHomeDailyStretchBinding)bind(component, view, R.layout.h_layout_home_daily_stretch);
  }
}
