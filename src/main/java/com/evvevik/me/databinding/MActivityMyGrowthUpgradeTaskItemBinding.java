/*
 * Gives typed access to the content and submit TextViews of the
 * m_activity_my_growth_upgrade_task_item layout and holds the UpgradeTaskBean shown in it. Callers
 * inflate or bind a view of that layout through the static factories and then hand a bean to
 * setBean. The subclass implements setBean so that the bean reaches the views on the next rebind.
 * getBean returns whatever was last set, which is null until setBean runs.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMyGrowthUpgradeTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Bindable property read by getBean; when it is null, the subclass passes null text to the
   * task-name view on rebind.
   */
  @Bindable
  protected com.evvevik.me.bean.UpgradeTaskBean mBean;

  protected MActivityMyGrowthUpgradeTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass's version stores the bean, marks it dirty and requests a rebind; null is accepted
   * and clears the text that the bound view shows.
   */
  public abstract void setBean(@Nullable com.evvevik.me.bean.UpgradeTaskBean bean);

  @Nullable
  public com.evvevik.me.bean.UpgradeTaskBean getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityMyGrowthUpgradeTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthUpgradeTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthUpgradeTaskItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMyGrowthUpgradeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to attach the root, and lets a non-default
   * component supply binding adapters.
   */
  @NonNull
  @Deprecated
  public static MActivityMyGrowthUpgradeTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthUpgradeTaskItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task_item, null, false, component);
  }

  public static MActivityMyGrowthUpgradeTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthUpgradeTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthUpgradeTaskItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_upgrade_task_item);
  }
}
