/*
 * Declares the binding for the history-plan list item layout, which holds six views: a cover
 * ImageView and five TextViews. The static inflate overloads inflate
 * R.layout.m_fragment_history_plan_item through ViewDataBinding.inflateInternal, and bind attaches
 * to a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work. The
 * constructor only stores the view references, and callers read them as public final fields.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentHistoryPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses must pass the views in this exact parameter order. The five TextViews share one
   * type, so swapping two of them compiles and silently points a field such as tvDesc or tvTime at
   * the wrong view.
   */
  protected MFragmentHistoryPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      android.widget.TextView tvDesc,
      android.widget.TextView tvDuration,
      android.widget.TextView tvMsg,
      android.widget.TextView tvTime,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MFragmentHistoryPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters for the new view. attachToRoot decides whether the new view
    // is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryPlanItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the item is inflated detached and without parent layout parameters, and the
    // caller must add it to a container.
    return ViewDataBinding.<MFragmentHistoryPlanItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_plan_item, null, false, component);
  }

  public static MFragmentHistoryPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, and the result is cast to this type.
    return (MFragmentHistoryPlanItemBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_plan_item);
  }
}
