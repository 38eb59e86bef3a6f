/*
 * Exposes the growth screen's views (image switcher, background image, title bar, refresh
 * container, scroll view and view pager) together with the child bindings of two included layouts
 * and a bindable MyGrowthActivity variable. The included sections are binding objects rather than
 * plain views, so their own views are reached through includeRankPrivilege and includeUpgradeTask.
 * Static inflate and bind methods target m_activity_my_growth. Those without a component use
 * DataBindingUtil's default one, and all of them end in ViewDataBinding, which builds the concrete
 * binding.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evvevik.me.MyGrowthActivity;
import com.evvevik.me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.v.base.VBTitleBar;

public abstract class MActivityMyGrowthBinding extends ViewDataBinding {
  @NonNull
  public final ImageSwitcher imageSwitcher;

  /**
   * Binding for the included rank-privilege layout; the subclass registers it as a contained
   * binding so invalidation, pending checks and the lifecycle owner reach it.
   */
  @NonNull
  public final MActivityMyGrowthRankPrivilegeBinding includeRankPrivilege;

  /**
   * Binding for the included upgrade-task layout, wired the same way as includeRankPrivilege.
   */
  @NonNull
  public final MActivityMyGrowthUpgradeTaskBinding includeUpgradeTask;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VBTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Set through the subclass's setV; getV returns it unchanged and may return null.
   */
  @Bindable
  protected MyGrowthActivity mV;

  /**
   * Parameters follow field-name order, not slot order in the bindings array, so the subclass
   * casts each one from its own slot.
   */
  protected MActivityMyGrowthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageSwitcher imageSwitcher, MActivityMyGrowthRankPrivilegeBinding includeRankPrivilege,
      MActivityMyGrowthUpgradeTaskBinding includeUpgradeTask, ImageView ivBg,
      SmartRefreshLayout refreshLayout, NestedScrollView scrollView, VBTitleBar titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSwitcher = imageSwitcher;
    this.includeRankPrivilege = includeRankPrivilege;
    this.includeUpgradeTask = includeUpgradeTask;
    this.ivBg = ivBg;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable MyGrowthActivity activity);

  @Nullable
  public MyGrowthActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMyGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthBinding>inflateInternal(inflater, R.layout.m_activity_my_growth, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMyGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<MActivityMyGrowthBinding>inflateInternal(inflater, R.layout.m_activity_my_growth, null, false, component);
  }

  public static MActivityMyGrowthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding create the matching binding for view, along with the
    // nested bindings of its included layouts; the cast assumes the result is this class.
    return (MActivityMyGrowthBinding)bind(component, view, R.layout.m_activity_my_growth);
  }
}
