/*
 * Gives typed access to the eight views of the vb_title_bar layout: a status bar spacer, the
 * toolbar, a left icon, the title, the right-hand group with its icon and text, and a bottom line.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.vb_title_bar,
 * filling in the default binding component when none is given, and bind wraps an existing tree.
 * VbTitleBarBindingImpl passes all eight views to the constructor, and the fields stay fixed
 * afterwards.
 */
package com.v.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v.base.R;

/**
 * Views of vb_title_bar, reached by id; the layout binds no expressions.
 */
public abstract class VbTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View ivStatusBar;

  @NonNull
  public final android.widget.RelativeLayout toolbar;

  @NonNull
  public final android.widget.ImageView ivLeft;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.LinearLayout llRight;

  @NonNull
  public final android.widget.ImageView ivRight;

  @NonNull
  public final android.widget.TextView tvRight;

  @NonNull
  public final android.view.View viewLine;

  /**
   * The order of the eight view parameters must match the order in which the subclass reads its
   * slots 1 to 8; it passes 0 for _localFieldCount.
   */
  protected VbTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View ivStatusBar, android.widget.RelativeLayout toolbar, android.widget.ImageView ivLeft, android.widget.TextView tvTitle, android.widget.LinearLayout llRight, android.widget.ImageView ivRight, android.widget.TextView tvRight, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatusBar = ivStatusBar;
    this.toolbar = toolbar;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
    this.llRight = llRight;
    this.ivRight = ivRight;
    this.tvRight = tvRight;
    this.viewLine = viewLine;
  }

  @NonNull
  public static VbTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params and an optional parent; when null, attachToRoot is
    // ignored.
    return ViewDataBinding.<VbTitleBarBinding>inflateInternal(inflater, R.layout.vb_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static VbTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned tree has no parent, so a title bar view can add it to itself.
    return ViewDataBinding.<VbTitleBarBinding>inflateInternal(inflater, R.layout.vb_title_bar, null, false, component);
  }

  public static VbTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for the root of a vb_title_bar tree; other views make the cast fail.
    return (VbTitleBarBinding)bind(component, view, R.layout.vb_title_bar);
  }
}
