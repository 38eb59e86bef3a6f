/*
 * Gives typed access to the two views of the m_activity_my_growth_upgrade_task layout, a
 * RecyclerView and a TextView, and creates bindings for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view already
 * inflated from it. The subclass fills the two view fields once the view tree has been mapped.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMyGrowthUpgradeTaskBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only subclasses construct this; the views arrive already looked up, and the local field count
   * is passed to ViewDataBinding unchanged.
   */
  protected MActivityMyGrowthUpgradeTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * For callers with no custom binding component; root and attachToRoot go unchanged to the layout
   * inflation.
   */
  @NonNull
  public static MActivityMyGrowthUpgradeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthUpgradeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthUpgradeTaskBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static MActivityMyGrowthUpgradeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthUpgradeTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthUpgradeTaskBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task, null, false, component);
  }

  /**
   * Expects a view inflated from this same layout; if ViewDataBinding.bind returns a binding of
   * another type, the cast in the two-argument form throws ClassCastException.
   */
  public static MActivityMyGrowthUpgradeTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthUpgradeTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthUpgradeTaskBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task);
  }
}
