/*
 * Declares the binding for layout m_report_data_dialog: three TextViews handed in by the subclass
 * constructor, and a bindable dialog variable v whose setter the concrete class supplies. The
 * static inflate and bind overloads build or attach the binding for that layout, with the
 * non-deprecated ones filling in the default component.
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

public abstract class MReportDataDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvReport;

  @NonNull
  public final android.widget.TextView tvToMeasure;

  @Bindable
  protected com.evvevik.me.dialog.ReportDataSelectDialog mV;

  protected MReportDataDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvReport,
      android.widget.TextView tvToMeasure) {
    // localFieldCount sets how many observable fields the base class can track; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.tvToMeasure = tvToMeasure;
  }

  /**
   * Abstract so the concrete class can set its dirty bit and request a rebind after storing the
   * value.
   */
  public abstract void setV(@Nullable com.evvevik.me.dialog.ReportDataSelectDialog v);

  @Nullable
  public com.evvevik.me.dialog.ReportDataSelectDialog getV() {
    return mV;
  }

  @NonNull
  public static MReportDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MReportDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MReportDataDialogBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_report_data_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MReportDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MReportDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view detached from any parent.
    return ViewDataBinding.<MReportDataDialogBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_report_data_dialog, null, false, component);
  }

  public static MReportDataDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MReportDataDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from m_report_data_dialog.
    return (MReportDataDialogBinding)bind(component, view, com.evvevik.me.R.layout.m_report_data_dialog);
  }
}
