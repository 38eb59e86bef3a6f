/*
 * Base binding for the p_plan_recommend_layout_item layout. It exposes the cover image and the
 * title, duration and difficulty text views as final fields, each set once by the constructor. The
 * inflate overloads create the view tree and its binding, and the bind overloads wrap an existing
 * root view. Overloads without a component argument forward DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPlanRecommendLayoutItemBinding extends ViewDataBinding {
  /**
   * Each view field is non-null and fixed for the life of the binding; the subclass fills it from
   * the mapped view tree.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvDifficulty;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Arguments arrive in alphabetical field order, not slot order; the subclass reorders its
   * bindings array to match.
   */
  protected PPlanRecommendLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvDifficulty, android.widget.TextView tvDuration, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDifficulty = tvDifficulty;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is false, root only lends layout parameters to the
    // inflated item.
    return ViewDataBinding.<PPlanRecommendLayoutItemBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout_item, root, attachToRoot, component);
  }

  @NonNull
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PPlanRecommendLayoutItemBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout_item, null, false, component);
  }

  public static PPlanRecommendLayoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPlanRecommendLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of p_plan_recommend_layout_item.
    return (PPlanRecommendLayoutItemBinding)bind(component, view, R.layout.p_plan_recommend_layout_item);
  }
}
