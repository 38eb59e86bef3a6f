/*
 * Declares the binding type for the motion history screen. It exposes the recycler view, the
 * refresh layout and two text views, and holds a HistoryMotionFragment in the bindable field mV.
 * The concrete subclass implements setV to store the value and mark the binding dirty, and getV
 * returns whatever was stored last. Static inflate and bind methods tie the type to the motion
 * history layout, and the overloads without a component fall back to the default binding
 * component.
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

public abstract class MFragmentHistoryMotionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvMotion;

  @NonNull
  public final android.widget.TextView tvMotionTraining;

  /**
   * Written only through setV in the subclass and may be null. The subclass reads it during
   * executeBindings to wire the two text views.
   */
  @Bindable
  protected com.evvevik.me.HistoryMotionFragment mV;

  /**
   * The views arrive already resolved from the subclass's bindings array and are assigned in
   * parameter order.
   */
  protected MFragmentHistoryMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView tvMotion,
      android.widget.TextView tvMotionTraining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMotion = tvMotion;
    this.tvMotionTraining = tvMotionTraining;
  }

  /**
   * The subclass stores the value in mV, sets a dirty bit, notifies observers of BR.v and requests
   * a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.me.HistoryMotionFragment v);

  @Nullable
  public com.evvevik.me.HistoryMotionFragment getV() {
    // Returns the stored reference, or null if setV has not been called or was given null.
    return mV;
  }

  @NonNull
  public static MFragmentHistoryMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The motion history layout id is fixed here. When attachToRoot is true the view is added to
    // root.
    return ViewDataBinding.<MFragmentHistoryMotionBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_motion, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller has to attach the returned root.
    return ViewDataBinding.<MFragmentHistoryMotionBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_motion, null, false, component);
  }

  public static MFragmentHistoryMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view from the motion history layout and casts it to this
    // type.
    return (MFragmentHistoryMotionBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_motion);
  }
}
