/*
 * Gives code typed access to the views of the theme detail item layout: a cover image, a tag
 * container and two text views, held as final fields that the constructor sets once. Every inflate
 * and bind overload ends in inflateInternal or bind with R.layout.c_layout_item_theme_detail, so
 * the returned object is tied to that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_layout_item_theme_detail.
 */
public abstract class CLayoutItemThemeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views that the subclass constructor takes from its mapped view array.
   * _localFieldCount is the number of observed fields the superclass tracks.
   */
  protected CLayoutItemThemeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, LinearLayout llTags, TextView tvExplain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llTags = llTags;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CLayoutItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is false,
    // root only supplies layout parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemThemeDetailBinding>inflateInternal(inflater, R.layout.c_layout_item_theme_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CLayoutItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemThemeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // layout parameters derived from a parent.
    return ViewDataBinding.<CLayoutItemThemeDetailBinding>inflateInternal(inflater, R.layout.c_layout_item_theme_detail, null, false, component);
  }

  public static CLayoutItemThemeDetailBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemThemeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_layout_item_theme_detail.
    return (CLayoutItemThemeDetailBinding)bind(component, view, R.layout.c_layout_item_theme_detail);
  }
}
