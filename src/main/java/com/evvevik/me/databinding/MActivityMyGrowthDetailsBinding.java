/*
 * Holds the growth-details screen's list and pull-to-refresh container along with a bindable
 * MyGrowthDetailsActivity. It offers static factories that inflate the
 * m_activity_my_growth_details layout or bind to a view inflated from it. Every inflate and bind
 * call ends in ViewDataBinding, which builds the concrete binding, and overloads without a
 * component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.me.MyGrowthDetailsActivity;
import com.evvevik.me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MActivityMyGrowthDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written by the subclass's setV and returned by getV; it may be null.
   */
  @Bindable
  protected MyGrowthDetailsActivity mV;

  protected MActivityMyGrowthDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable MyGrowthDetailsActivity activity);

  @Nullable
  public MyGrowthDetailsActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMyGrowthDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the new view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthDetailsBinding>inflateInternal(inflater, R.layout.m_activity_my_growth_details, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMyGrowthDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is left detached and has no container layout
    // parameters.
    return ViewDataBinding.<MActivityMyGrowthDetailsBinding>inflateInternal(inflater, R.layout.m_activity_my_growth_details, null, false, component);
  }

  public static MActivityMyGrowthDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for view; the cast assumes that
    // class is this one.
    return (MActivityMyGrowthDetailsBinding)bind(component, view, R.layout.m_activity_my_growth_details);
  }
}
