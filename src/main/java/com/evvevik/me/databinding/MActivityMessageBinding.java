/*
 * Holds typed references to the message screen's list and its pull-to-refresh container, plus a
 * bindable MessageActivity variable. It also gives static factories that inflate the
 * m_activity_message layout or attach to a view already inflated from it. Every inflate and bind
 * path ends in ViewDataBinding, which builds the concrete binding for that layout, and overloads
 * without a component fall back to DataBindingUtil's default component.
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

import com.evvevik.me.MessageActivity;
import com.evvevik.me.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Written only through the subclass's setV and returned unchanged by getV; null is allowed, so
   * callers of getV must handle it.
   */
  @Bindable
  protected MessageActivity mV;

  protected MActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable MessageActivity activity);

  @Nullable
  public MessageActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it lends its layout parameters, and the view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMessageBinding>inflateInternal(inflater, R.layout.m_activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<MActivityMessageBinding>inflateInternal(inflater, R.layout.m_activity_message, null, false, component);
  }

  public static MActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view; the cast assumes
    // the result is this class.
    return (MActivityMessageBinding)bind(component, view, R.layout.m_activity_message);
  }
}
