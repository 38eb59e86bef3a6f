/*
 * Abstract binding for the m_activity_my_growth_rank_privilege layout. It exposes a title
 * LinearLayout, a RecyclerView and a TextView as fields and holds one variable, a MyGrowthActivity
 * in mV. setV is implemented by the subclass, where a binding pass hands the TextView and mV to
 * vbClick. The static inflate and bind methods pass this layout id to ViewDataBinding.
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

public abstract class MActivityMyGrowthRankPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutTitle;

  /**
   * Only exposed: no expression in this layout sets its adapter or items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * In the subclass's id map it has no entry, and it is found by its layout tag because it carries
   * an expression.
   */
  @NonNull
  public final android.widget.TextView tvDetails;

  @Bindable
  protected com.evvevik.me.MyGrowthActivity mV;

  protected MActivityMyGrowthRankPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutTitle,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvDetails = tvDetails;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setV(@Nullable com.evvevik.me.MyGrowthActivity v);

  @Nullable
  public com.evvevik.me.MyGrowthActivity getV() {
    return mV;
  }

  /**
   * Default-component overload. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static MActivityMyGrowthRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component, which the other overloads fill with the
   * default.
   */
  @NonNull
  @Deprecated
  public static MActivityMyGrowthRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthRankPrivilegeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static MActivityMyGrowthRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthRankPrivilegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthRankPrivilegeBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast relies on the layout id matching.
   */
  public static MActivityMyGrowthRankPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthRankPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthRankPrivilegeBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_rank_privilege);
  }
}
