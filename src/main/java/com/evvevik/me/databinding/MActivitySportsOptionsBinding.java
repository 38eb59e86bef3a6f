/*
 * Exposes two ImageViews and three TextViews of the m_activity_sports_options layout and holds the
 * SportsOptionsActivity it is bound to. Callers inflate or bind the layout through the static
 * factories and then pass the activity to setV, which the subclass implements. On each rebind the
 * subclass hands that activity to the click binding of ivCheck. getV returns the last value set.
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

public abstract class MActivitySportsOptionsBinding extends ViewDataBinding {
  /**
   * The only view here that the binding itself updates, by passing the activity to vbClick on each
   * rebind.
   */
  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.ImageView ivTab;

  @NonNull
  public final android.widget.TextView tvHint;

  @NonNull
  public final android.widget.TextView tvTabTitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setV runs; a null value is still passed on to the ivCheck binding.
   */
  @Bindable
  protected com.evvevik.me.settings.SportsOptionsActivity mV;

  /**
   * The parameters follow alphabetical field order, not layout order; the subclass supplies them
   * from bindings indexes 1, 3, 5, 2 and 4.
   */
  protected MActivitySportsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCheck,
      android.widget.ImageView ivTab,
      android.widget.TextView tvHint,
      android.widget.TextView tvTabTitle,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivTab = ivTab;
    this.tvHint = tvHint;
    this.tvTabTitle = tvTabTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the activity, sets dirty bit 0x1 and schedules a rebind that reapplies the
   * ivCheck binding.
   */
  public abstract void setV(@Nullable com.evvevik.me.settings.SportsOptionsActivity v);

  @Nullable
  public com.evvevik.me.settings.SportsOptionsActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivitySportsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivitySportsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivitySportsOptionsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_options, root, attachToRoot, component);
  }

  @NonNull
  public static MActivitySportsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivitySportsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivitySportsOptionsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_sports_options, null, false, component);
  }

  /**
   * Expects a view of m_activity_sports_options; if ViewDataBinding.bind returns a different
   * binding type, the cast fails.
   */
  public static MActivitySportsOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivitySportsOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivitySportsOptionsBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_sports_options);
  }
}
