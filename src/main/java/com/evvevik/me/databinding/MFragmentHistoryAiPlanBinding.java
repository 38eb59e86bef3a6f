/*
 * Typed binding for the AI-plan history screen, holding a RecyclerView, a SmartRefreshLayout and
 * one bindable HistoryAiPlanFragment. The subclass writes the fragment through setV, and getV
 * reads it. Every inflate and bind path ends in ViewDataBinding with the
 * m_fragment_history_ai_plan resource. The overloads without a component argument pass
 * DataBindingUtil's default.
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

public abstract class MFragmentHistoryAiPlanBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Written only by the subclass's setV; getV returns null before that call or after setV(null).
   */
  @Bindable
  protected com.evvevik.me.HistoryAiPlanFragment mV;

  protected MFragmentHistoryAiPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations store the fragment and flag a rebind so the change is picked up on the next
   * frame.
   */
  public abstract void setV(@Nullable com.evvevik.me.HistoryAiPlanFragment v);

  @Nullable
  public com.evvevik.me.HistoryAiPlanFragment getV() {
    return mV;
  }

  @NonNull
  public static MFragmentHistoryAiPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the registered default component, or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiPlanBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_ai_plan, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryAiPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned unattached and without
    // container layout params.
    return ViewDataBinding.<MFragmentHistoryAiPlanBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_ai_plan, null, false, component);
  }

  public static MFragmentHistoryAiPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryAiPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of a layout inflated from
    // m_fragment_history_ai_plan.
    return (MFragmentHistoryAiPlanBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_ai_plan);
  }
}
