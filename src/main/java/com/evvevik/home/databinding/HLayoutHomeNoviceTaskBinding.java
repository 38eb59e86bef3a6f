/*
 * Holds typed references to the eight views of h_layout_home_novice_task. Each view is resolved
 * once when the binding is created and kept in a public final field. No bindable variables are
 * declared, so nothing here updates the views from data; any content is set on the views
 * themselves. Instances come from inflate, which builds the view tree, or from bind, which wraps a
 * view already inflated from the same layout.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomeNoviceTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoviceClose;

  @NonNull
  public final ImageView ivNoviceHead;

  @NonNull
  public final ConstraintLayout layoutNoviceTask;

  @NonNull
  public final LinearLayout rlNoviceContent;

  @NonNull
  public final TextView tvGetTitle;

  @NonNull
  public final TextView tvNoviceGo;

  @NonNull
  public final TextView tvNoviceProgress;

  @NonNull
  public final TextView tvNoviceTitle;

  /**
   * Stores the views passed in by the subclass; _localFieldCount is handed to the base class
   * unchanged.
   */
  protected HLayoutHomeNoviceTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoviceClose, ImageView ivNoviceHead, ConstraintLayout layoutNoviceTask,
      LinearLayout rlNoviceContent, TextView tvGetTitle, TextView tvNoviceGo,
      TextView tvNoviceProgress, TextView tvNoviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoviceClose = ivNoviceClose;
    this.ivNoviceHead = ivNoviceHead;
    this.layoutNoviceTask = layoutNoviceTask;
    this.rlNoviceContent = rlNoviceContent;
    this.tvGetTitle = tvGetTitle;
    this.tvNoviceGo = tvNoviceGo;
    this.tvNoviceProgress = tvNoviceProgress;
    this.tvNoviceTitle = tvNoviceTitle;
  }

  @NonNull
  public static HLayoutHomeNoviceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. attachToRoot true adds the new root to
    // root, while false only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeNoviceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned binding always holds these eight views.
    return ViewDataBinding.<HLayoutHomeNoviceTaskBinding>inflateInternal(inflater, R.layout.h_layout_home_novice_task, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeNoviceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeNoviceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attaching.
    return ViewDataBinding.<HLayoutHomeNoviceTaskBinding>inflateInternal(inflater, R.layout.h_layout_home_novice_task, null, false, component);
  }

  public static HLayoutHomeNoviceTaskBinding bind(@NonNull View view) {
    // Wraps a view already inflated from h_layout_home_novice_task without creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeNoviceTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind yields the binding registered for this layout id.
    return (HLayoutHomeNoviceTaskBinding)bind(component, view, R.layout.h_layout_home_novice_task);
  }
}
