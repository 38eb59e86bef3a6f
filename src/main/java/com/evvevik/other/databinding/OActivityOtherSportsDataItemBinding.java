/*
 * Abstract binding for the o_activity_other_sports_data_item layout. It exposes no view fields,
 * only the bindable OtherSportsDataBean.Item row. Its static inflate and bind entry points return
 * a binding for that layout.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OActivityOtherSportsDataItemBinding extends ViewDataBinding {
  /**
   * The row being shown. It is null until setBean is called, and getBean returns it as stored.
   */
  @Bindable
  protected com.evvevik.other.bean.OtherSportsDataBean.Item mBean;

  protected OActivityOtherSportsDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the item and schedules a rebind that copies its title, value and unit into
   * the row's three TextViews.
   */
  public abstract void setBean(@Nullable com.evvevik.other.bean.OtherSportsDataBean.Item bean);

  @Nullable
  public com.evvevik.other.bean.OtherSportsDataBean.Item getBean() {
    return mBean;
  }

  @NonNull
  public static OActivityOtherSportsDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then inflates o_activity_other_sports_data_item under root,
    // attaching only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsDataItemBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityOtherSportsDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsDataItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attaching is off, so the row root gets no layout parameters from a
    // parent until a caller adds it somewhere.
    return ViewDataBinding.<OActivityOtherSportsDataItemBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_data_item, null, false, component);
  }

  public static OActivityOtherSportsDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityOtherSportsDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from o_activity_other_sports_data_item.
    return (OActivityOtherSportsDataItemBinding)bind(component, view, com.evvevik.other.R.layout.o_activity_other_sports_data_item);
  }
}
