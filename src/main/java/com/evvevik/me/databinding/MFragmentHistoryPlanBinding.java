/*
 * Declares the binding type for the plan history screen. It exposes its recycler view and refresh
 * layout and holds a HistoryPlanFragment in the bindable field mV. The subclass supplies setV,
 * which is expected to store the value and schedule a rebind, while getV returns the stored
 * reference. The static inflate and bind factories all use the plan history layout, and the
 * overloads without a component pass the default binding component to the deprecated ones.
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

public abstract class MFragmentHistoryPlanBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Written through the subclass's setV and may be null. Reads go through getV.
   */
  @Bindable
  protected com.evvevik.me.HistoryPlanFragment mV;

  /**
   * Receives the two views already resolved by the subclass and stores them in parameter order.
   */
  protected MFragmentHistoryPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * A concrete binding implements this to store v in mV and mark the binding dirty.
   */
  public abstract void setV(@Nullable com.evvevik.me.HistoryPlanFragment v);

  @Nullable
  public com.evvevik.me.HistoryPlanFragment getV() {
    // Returns null until setV is called with a non-null value.
    return mV;
  }

  @NonNull
  public static MFragmentHistoryPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The plan history layout id is fixed here. The view is added to root only when attachToRoot
    // is true.
    return ViewDataBinding.<MFragmentHistoryPlanBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_plan, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<MFragmentHistoryPlanBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_plan, null, false, component);
  }

  public static MFragmentHistoryPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from the plan history layout and casts it
    // to this type.
    return (MFragmentHistoryPlanBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_plan);
  }
}
