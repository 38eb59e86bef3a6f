/*
 * Declares the binding for the s_layout_report_default_item layout, which has no view fields with
 * ids and one bindable bean of type DataShareBean. A subclass implements setBean, and getBean
 * returns whatever mBean holds. The inflate and bind overloads follow the same pattern as the
 * report binding and resolve to this layout.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SLayoutReportDefaultItemBinding extends ViewDataBinding {
  /**
   * getBean reads this field directly, so it returns null until a bean is assigned.
   */
  @Bindable
  protected com.evvevik.share.bean.DataShareBean mBean;

  /**
   * Passes no view fields, unlike the report binding; the subclass chooses the local field count.
   */
  protected SLayoutReportDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable com.evvevik.share.bean.DataShareBean bean);

  @Nullable
  public com.evvevik.share.bean.DataShareBean getBean() {
    return mBean;
  }

  @NonNull
  public static SLayoutReportDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SLayoutReportDefaultItemBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static SLayoutReportDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a view with no parent and without the layout params a container would give it.
    return ViewDataBinding.<SLayoutReportDefaultItemBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_default_item, null, false, component);
  }

  public static SLayoutReportDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SLayoutReportDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is s_layout_report_default_item.
    return (SLayoutReportDefaultItemBinding)bind(component, view, com.evvevik.share.R.layout.s_layout_report_default_item);
  }
}
