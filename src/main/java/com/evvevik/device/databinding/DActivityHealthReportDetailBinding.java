/*
 * Abstract binding for the health-report detail layout, holding its error include, tab row and
 * pager. The static inflate and bind methods go through ViewDataBinding with this layout's id and
 * the default binding component, which picks the concrete binding for the layout; that binding
 * then fills these fields through the protected constructor.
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
 * Binding of d_activity_health_report_detail: the views with ids that the module's code reaches.
 */
public abstract class DActivityHealthReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View includeError;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabHealthDetail;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected DActivityHealthReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View includeError, com.google.android.material.tabs.TabLayout tabHealthDetail, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeError = includeError;
    this.tabHealthDetail = tabHealthDetail;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DActivityHealthReportDetailBinding>inflateInternal(inflater, R.layout.d_activity_health_report_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityHealthReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against any container.
    return ViewDataBinding.<DActivityHealthReportDetailBinding>inflateInternal(inflater, R.layout.d_activity_health_report_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityHealthReportDetailBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; the cast assumes the binding found is of
    // this type.
    return (DActivityHealthReportDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_health_report_detail);
  }
}
