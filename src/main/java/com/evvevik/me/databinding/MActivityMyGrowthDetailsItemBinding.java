/*
 * Exposes the burn-point text view and a bindable MyGrowthDetailsBean.Record for the
 * m_activity_my_growth_details_item layout. Callers set the record through setBean, which a
 * subclass implements, and read it back with getBean. Static inflate and bind methods end in
 * ViewDataBinding, which builds the concrete binding, and overloads without a component use
 * DataBindingUtil's default component.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.bean.MyGrowthDetailsBean;

public abstract class MActivityMyGrowthDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBurnPoint;

  /**
   * Written only through the subclass's setBean; getBean returns it as is, possibly null.
   */
  @Bindable
  protected MyGrowthDetailsBean.Record mBean;

  protected MActivityMyGrowthDetailsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBurnPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBurnPoint = tvBurnPoint;
  }

  /**
   * Abstract, so the concrete binding decides how setting a record updates the views.
   */
  public abstract void setBean(@Nullable MyGrowthDetailsBean.Record bean);

  @Nullable
  public MyGrowthDetailsBean.Record getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityMyGrowthDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters, and the view joins root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMyGrowthDetailsItemBinding>inflateInternal(inflater, R.layout.m_activity_my_growth_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMyGrowthDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMyGrowthDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the view has no container layout parameters.
    return ViewDataBinding.<MActivityMyGrowthDetailsItemBinding>inflateInternal(inflater, R.layout.m_activity_my_growth_details_item, null, false, component);
  }

  public static MActivityMyGrowthDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMyGrowthDetailsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view; the cast assumes
    // it is this one.
    return (MActivityMyGrowthDetailsItemBinding)bind(component, view, R.layout.m_activity_my_growth_details_item);
  }
}
