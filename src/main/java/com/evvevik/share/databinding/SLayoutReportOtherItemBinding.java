/*
 * Base binding of a report list row holding a data text and a title text, with a DataShareBean as
 * its variable. The subclass receives the two views from the runtime and implements setBean, which
 * stores the bean into mBean and schedules the texts to be rewritten. getBean reads that field
 * back. Static inflate and bind methods create the binding either from a layout inflater or from
 * an already inflated view.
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

public abstract class SLayoutReportOtherItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dataTv;

  @NonNull
  public final android.widget.TextView titleTv;

  @Bindable
  protected com.evvevik.share.bean.DataShareBean mBean;

  protected SLayoutReportOtherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dataTv,
      android.widget.TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataTv = dataTv;
    this.titleTv = titleTv;
  }

  public abstract void setBean(@Nullable com.evvevik.share.bean.DataShareBean bean);

  @Nullable
  public com.evvevik.share.bean.DataShareBean getBean() {
    // Returns whatever was last set, possibly null; it does not read anything back from the views.
    return mBean;
  }

  @NonNull
  public static SLayoutReportOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SLayoutReportOtherItemBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_other_item, root, attachToRoot, component);
  }

  @NonNull
  public static SLayoutReportOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SLayoutReportOtherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row root gets no parent layout parameters.
    return ViewDataBinding.<SLayoutReportOtherItemBinding>inflateInternal(inflater, com.evvevik.share.R.layout.s_layout_report_other_item, null, false, component);
  }

  public static SLayoutReportOtherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SLayoutReportOtherItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SLayoutReportOtherItemBinding)bind(component, view, com.evvevik.share.R.layout.s_layout_report_other_item);
  }
}
