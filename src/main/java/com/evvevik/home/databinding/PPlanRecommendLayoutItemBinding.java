/*
 * Holds typed references to the container, cover image and three text views of the
 * p_plan_recommend_layout_item layout, with no bound variables. The inflate and bind overloads
 * without a component forward to deprecated twins using DataBindingUtil's default component, and
 * every path reaches the ViewDataBinding helpers keyed by this layout id. Callers set image and
 * texts themselves through the public final fields, and the subclass only applies a fixed
 * typeface.
 */
package com.evvevik.home.databinding;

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

import com.evvevik.home.R;

public abstract class PPlanRecommendLayoutItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view located by the subclass. clContainer is the layout's root view, as the
   * subclass passes slot 0.
   */
  protected PPlanRecommendLayoutItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, ImageView ivCover, TextView tvDifficulty,
      TextView tvDuration, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivCover = ivCover;
    this.tvDifficulty = tvDifficulty;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params. With true, the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PPlanRecommendLayoutItemBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout_item, root, attachToRoot, component);
  }

  @NonNull
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPlanRecommendLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view without parent layout params.
    return ViewDataBinding.<PPlanRecommendLayoutItemBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout_item, null, false, component);
  }

  public static PPlanRecommendLayoutItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPlanRecommendLayoutItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the helper builds. The cast assumes that id matches this
    // class.
    return (PPlanRecommendLayoutItemBinding)bind(component, view, R.layout.p_plan_recommend_layout_item);
  }
}
