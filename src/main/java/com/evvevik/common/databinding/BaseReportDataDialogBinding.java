/*
 * Binding contract for the base_report_data_dialog layout: three TextViews named tvCancel,
 * tvReport and tvToMeasure, plus a bindable ReportDataSelectDialog in mV. The constructor assigns
 * the views once, in that order. A subclass implements setV. The inflate overloads build the view
 * tree from the layout and bind attaches to an existing one, each through the same layout id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.dialog.ReportDataSelectDialog;

public abstract class BaseReportDataDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvToMeasure;

  /**
   * Holds the dialog last given to setV; getV returns it, or null before any call.
   */
  @Bindable
  protected ReportDataSelectDialog mV;

  protected BaseReportDataDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvReport, TextView tvToMeasure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.tvToMeasure = tvToMeasure;
  }

  public abstract void setV(@Nullable ReportDataSelectDialog v);

  @Nullable
  public ReportDataSelectDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseReportDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument overload delegates with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseReportDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseReportDataDialogBinding>inflateInternal(inflater, R.layout.base_report_data_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BaseReportDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseReportDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseReportDataDialogBinding>inflateInternal(inflater, R.layout.base_report_data_dialog, null, false, component);
  }

  public static BaseReportDataDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseReportDataDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a base_report_data_dialog hierarchy; the result is cast from the
    // general ViewDataBinding.
    return (BaseReportDataDialogBinding)bind(component, view, R.layout.base_report_data_dialog);
  }
}
