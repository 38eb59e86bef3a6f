/*
 * Declares the typed binding of the d_item_report layout: three text views for data, status and
 * unit, and one Object-typed bean variable. Subclasses implement setBean and fill the three final
 * view fields through the protected constructor, which takes them in the order tvData, tvStatus,
 * tvUnit. The factories inflate the layout or wrap an existing view with the default binding
 * component.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_item_report: the views with ids that the module's code reaches.
 */
public abstract class DItemReportBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvData;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvUnit;

  /**
   * Held as Object; getBean returns it unchanged and may return null.
   */
  @Bindable
  protected Object mBean;

  protected DItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvData, android.widget.TextView tvStatus, android.widget.TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvData = tvData;
    this.tvStatus = tvStatus;
    this.tvUnit = tvUnit;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemReportBinding>inflateInternal(inflater, R.layout.d_item_report, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching: the returned root is free for the caller to add where it likes.
   */
  @NonNull
  public static DItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemReportBinding>inflateInternal(inflater, R.layout.d_item_report, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemReportBinding bind(@NonNull View view) {
    return (DItemReportBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_report);
  }
}
