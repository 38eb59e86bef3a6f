/*
 * Declares the binding for the m_fragment_medal layout, holding its RecyclerView and
 * SmartRefreshLayout plus a bindable MedalFragment variable. The static inflate and bind factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their overloads,
 * which create the binding from that layout through ViewDataBinding.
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

import com.evvevik.me.MedalFragment;
import com.evvevik.me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MFragmentMedalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Read back through getV; setV is left to the subclass, which decides whether storing a new
   * value schedules a rebind.
   */
  @Bindable
  protected MedalFragment mV;

  /**
   * _localFieldCount tells the base class how many observable fields to track; both views are
   * stored as passed and are declared non-null.
   */
  protected MFragmentMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable MedalFragment V);

  @Nullable
  public MedalFragment getV() {
    return mV;
  }

  /**
   * Inflates with the default binding component; root and attachToRoot have their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static MFragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentMedalBinding>inflateInternal(inflater, R.layout.m_fragment_medal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, since the overload below passes null and false.
   */
  @NonNull
  public static MFragmentMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentMedalBinding>inflateInternal(inflater, R.layout.m_fragment_medal, null, false, component);
  }

  /**
   * Binds a view already inflated from m_fragment_medal; the overload below casts the result to
   * this type.
   */
  @NonNull
  public static MFragmentMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMedalBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentMedalBinding)bind(component, view, R.layout.m_fragment_medal);
  }
}
