/*
 * Declares the binding for R.layout.m_fragment_rank_privilege, which exposes a single RecyclerView
 * and one bindable variable v of type RankPrivilegeFragment. A subclass passes the RecyclerView to
 * the constructor and implements setV, while getV returns the stored fragment. The static inflate
 * overloads create the binding from the layout id, and bind attaches it to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads.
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

public abstract class MFragmentRankPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected com.evvevik.me.RankPrivilegeFragment mV;

  protected MFragmentRankPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so the concrete binding can flag the change and request a rebind when it stores the
   * value.
   */
  public abstract void setV(@Nullable com.evvevik.me.RankPrivilegeFragment v);

  @Nullable
  public com.evvevik.me.RankPrivilegeFragment getV() {
    return mV;
  }

  @NonNull
  public static MFragmentRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root to a
    // container.
    return ViewDataBinding.<MFragmentRankPrivilegeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege, null, false, component);
  }

  public static MFragmentRankPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentRankPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentRankPrivilegeBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_rank_privilege);
  }
}
