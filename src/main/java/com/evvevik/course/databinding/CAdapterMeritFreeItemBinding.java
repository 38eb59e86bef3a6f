/*
 * Declares the binding type for the c_adapter_merit_free_item layout, exposing two TextViews,
 * tvAdviceNum and tvTime, plus one bindable variable, bean, typed as Object. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout id, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. The bind overloads wrap an
 * existing view. How setBean stores its value is left to the subclass; getBean returns whatever
 * mBean holds.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_adapter_merit_free_item.
 */
public abstract class CAdapterMeritFreeItemBinding extends ViewDataBinding {
  /**
   * Both TextViews are assigned once in the constructor from the slots the subclass maps.
   */
  @NonNull
  public final TextView tvAdviceNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed Object, so setBean accepts any value, including null; getBean returns it unchanged.
   */
  @Bindable
  @Nullable
  protected Object mBean;

  /**
   * Implemented by the subclass, which decides whether storing a bean also schedules a rebind.
   */
  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  /**
   * Parameters follow the slot order tvAdviceNum then tvTime, matching indices 1 and 2 in the
   * implementation.
   */
  protected CAdapterMeritFreeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAdviceNum, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdviceNum = tvAdviceNum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static CAdapterMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CAdapterMeritFreeItemBinding>inflateInternal(inflater, R.layout.c_adapter_merit_free_item, root, attachToRoot, component);
  }

  @NonNull
  public static CAdapterMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterMeritFreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<CAdapterMeritFreeItemBinding>inflateInternal(inflater, R.layout.c_adapter_merit_free_item, null, false, component);
  }

  public static CAdapterMeritFreeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CAdapterMeritFreeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CAdapterMeritFreeItemBinding)bind(component, view, R.layout.c_adapter_merit_free_item);
  }
}
