/*
 * Exposes the single RecyclerView of the m_activity_sports_settings layout and creates bindings
 * for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * passing either DataBindingUtil's default component or one the caller gives. The bind overloads
 * wrap a view already inflated from the layout. No variables are declared, so a caller only reads
 * recyclerView after creation.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivitySportsSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Subclasses call this after finding the RecyclerView; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected MActivitySportsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MActivitySportsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivitySportsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivitySportsSettingsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_settings, root, attachToRoot, component);
  }

  @NonNull
  public static MActivitySportsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static MActivitySportsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivitySportsSettingsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_settings, null, false, component);
  }

  public static MActivitySportsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivitySportsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivitySportsSettingsBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_sports_settings);
  }
}
