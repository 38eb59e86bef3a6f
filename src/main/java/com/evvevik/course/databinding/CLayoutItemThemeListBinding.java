/*
 * Gives typed access to the theme list item layout's cover image and two text views through final
 * fields set once by the constructor. Each inflate and bind overload leads to inflateInternal or
 * bind with R.layout.c_layout_item_theme_list. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_layout_item_theme_list.
 */
public abstract class CLayoutItemThemeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the three views passed up by the subclass, which reads them from the mapped view array.
   * _localFieldCount is forwarded to the superclass.
   */
  protected CLayoutItemThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvExplain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CLayoutItemThemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload. With attachToRoot
    // false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemThemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation for this binding goes through c_layout_item_theme_list, so the returned object
    // always matches that layout.
    return ViewDataBinding.<CLayoutItemThemeListBinding>inflateInternal(inflater, R.layout.c_layout_item_theme_list, root, attachToRoot, component);
  }

  @NonNull
  public static CLayoutItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemThemeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root view is returned on its own.
    return ViewDataBinding.<CLayoutItemThemeListBinding>inflateInternal(inflater, R.layout.c_layout_item_theme_list, null, false, component);
  }

  public static CLayoutItemThemeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemThemeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_layout_item_theme_list.
    return (CLayoutItemThemeListBinding)bind(component, view, R.layout.c_layout_item_theme_list);
  }
}
