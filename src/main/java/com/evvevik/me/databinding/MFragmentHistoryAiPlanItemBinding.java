/*
 * Typed binding for one AI-plan history row, exposing two ImageViews (ivLabel, ivStatus) and four
 * TextViews (tvProgress, tvStatus, tvTime, tvTitle). It has no bindable variable, so callers set
 * text and images directly on these fields. Every inflate and bind overload resolves to
 * m_fragment_history_ai_plan_item. The shorter forms use DataBindingUtil's default component.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentHistoryAiPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLabel;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The parameters arrive in alphabetical field order, not layout order; the subclass does the
   * reordering when it reads its slot array.
   */
  protected MFragmentHistoryAiPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLabel,
      android.widget.ImageView ivStatus,
      android.widget.TextView tvProgress,
      android.widget.TextView tvStatus,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabel = ivLabel;
    this.ivStatus = ivStatus;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MFragmentHistoryAiPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When inflating a row for a RecyclerView, pass the list as root with attachToRoot false. The
    // row keeps the list's layout params and the list attaches it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiPlanItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_ai_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryAiPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and never attaches the row.
    return ViewDataBinding.<MFragmentHistoryAiPlanItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_ai_plan_item, null, false, component);
  }

  public static MFragmentHistoryAiPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryAiPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a layout inflated from m_fragment_history_ai_plan_item; the
    // lookup is keyed by that id.
    return (MFragmentHistoryAiPlanItemBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_ai_plan_item);
  }
}
