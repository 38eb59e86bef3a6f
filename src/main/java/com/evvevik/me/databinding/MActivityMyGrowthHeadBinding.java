/*
 * Abstract binding for the m_activity_my_growth_head layout, which exposes no views and no
 * variables. Its static inflate and bind overloads differ only in whether a parent is given and
 * which DataBindingComponent is used. Each passes this layout's id to
 * ViewDataBinding.inflateInternal or bind.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMyGrowthHeadBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The subclass passes 0 as the local field count, since
   * nothing in the layout is observed.
   */
  protected MActivityMyGrowthHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MActivityMyGrowthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component. The non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static MActivityMyGrowthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthHeadBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_head, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so placing the root view is left to the caller.
   */
  @NonNull
  public static MActivityMyGrowthHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthHeadBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_my_growth_head, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout rather than inflating again.
   */
  public static MActivityMyGrowthHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMyGrowthHeadBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_my_growth_head);
  }
}
