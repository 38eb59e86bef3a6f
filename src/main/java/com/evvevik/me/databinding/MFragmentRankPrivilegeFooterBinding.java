/*
 * Gives typed access to the layout m_fragment_rank_privilege_footer, which holds the tvSubmit view
 * and one RankPrivilegeFragment variable named v. Each static inflate or bind overload that takes
 * no component fetches DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * sibling. That sibling hands the layout resource to ViewDataBinding. The abstract setV is
 * implemented by MFragmentRankPrivilegeFooterBindingImpl, which stores the value and schedules the
 * view update, while getV only returns what was last stored.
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

public abstract class MFragmentRankPrivilegeFooterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Written by the subclass's setV before it marks the binding dirty, and read back there when
   * bindings execute.
   */
  @Bindable
  protected com.evvevik.me.RankPrivilegeFragment mV;

  /**
   * The caller passes in tvSubmit after finding it in the layout; this class never searches the
   * view tree itself.
   */
  protected MFragmentRankPrivilegeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable com.evvevik.me.RankPrivilegeFragment v);

  @Nullable
  public com.evvevik.me.RankPrivilegeFragment getV() {
    return mV;
  }

  /**
   * When attachToRoot is true the new view is added to root; with a null root nothing is attached.
   */
  @NonNull
  public static MFragmentRankPrivilegeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeFooterBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_footer, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentRankPrivilegeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null parent and attachToRoot false, so the caller must add
   * the root view itself.
   */
  @NonNull
  @Deprecated
  public static MFragmentRankPrivilegeFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentRankPrivilegeFooterBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_rank_privilege_footer, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from m_fragment_rank_privilege_footer instead of
   * inflating a new one, using the default component.
   */
  public static MFragmentRankPrivilegeFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentRankPrivilegeFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentRankPrivilegeFooterBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_rank_privilege_footer);
  }
}
