/*
 * Gives typed access to the four named views of the hr_item_heart_assessment_history layout: the
 * report card container, its title and meta texts, and the arrow icon. inflate builds a new tree
 * from the layout, and bind wraps one that already exists. Either way the library creates the
 * concrete subclass, which locates the views and passes them to the protected constructor.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

public abstract class HrItemHeartAssessmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layoutReportCard;

  @NonNull
  public final TextView tvReportMeta;

  @NonNull
  public final TextView tvReportTitle;

  /**
   * Parameters follow alphabetical field order rather than layout order, and the subclass must
   * pass views in this order; the two TextViews share a type, so swapping them would still
   * compile.
   */
  protected HrItemHeartAssessmentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, ConstraintLayout layoutReportCard,
      TextView tvReportMeta, TextView tvReportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.layoutReportCard = layoutReportCard;
    this.tvReportMeta = tvReportMeta;
    this.tvReportTitle = tvReportTitle;
  }

  @NonNull
  public static HrItemHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartAssessmentHistoryBinding>inflateInternal(inflater, R.layout.hr_item_heart_assessment_history, root, attachToRoot, component);
  }

  @NonNull
  public static HrItemHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root without a container's layout parameters until
    // the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HrItemHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrItemHeartAssessmentHistoryBinding>inflateInternal(inflater, R.layout.hr_item_heart_assessment_history, null, false, component);
  }

  /**
   * The view passed in has to be the root of this layout.
   */
  public static HrItemHeartAssessmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrItemHeartAssessmentHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HrItemHeartAssessmentHistoryBinding)bind(component, view, R.layout.hr_item_heart_assessment_history);
  }
}
