/*
 * Gives typed access to two views of m_fragment_history_ai_heart, a RecyclerView and a
 * SmartRefreshLayout, and holds a bindable HistoryAiHeartFragment in mV. The protected constructor
 * sets the two view fields once from the views the subclass mapped, and setV is left to the
 * subclass. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.evvevik.me.HistoryAiHeartFragment;
import com.evvevik.me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MFragmentHistoryAiHeartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setV is called. getV returns it as stored.
   */
  @Bindable
  protected HistoryAiHeartFragment mV;

  /**
   * The subclass passes slot 2 as recyclerView and slot 1 as refreshLayout, so the parameter
   * order, not the layout order, decides which view lands where.
   */
  protected MFragmentHistoryAiHeartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass only stores the fragment in mV.
   */
  public abstract void setV(@Nullable HistoryAiHeartFragment v);

  @Nullable
  public HistoryAiHeartFragment getV() {
    return mV;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static MFragmentHistoryAiHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiHeartBinding>inflateInternal(inflater, R.layout.m_fragment_history_ai_heart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static MFragmentHistoryAiHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiHeartBinding>inflateInternal(inflater, R.layout.m_fragment_history_ai_heart, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static MFragmentHistoryAiHeartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryAiHeartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MFragmentHistoryAiHeartBinding)bind(component, view, R.layout.m_fragment_history_ai_heart);
  }
}
