/*
 * Gives typed access to the title bar and the content frame of the vb_root_activity layout, the
 * frame being where the page layout is placed below the bar. The inflate overloads all call
 * ViewDataBinding.inflateInternal with R.layout.vb_root_activity, using the default binding
 * component when none is given, and bind wraps an existing tree of this layout.
 * VbRootActivityBindingImpl fills both fields once through the constructor.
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
 * Views of vb_root_activity: the title bar above the frame that holds the page layout.
 */
public abstract class VbRootActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.v.base.VBTitleBar titleBar;

  @NonNull
  public final android.widget.FrameLayout layoutContent;

  /**
   * titleBar is the VBTitleBar view from the layout; the subclass passes 0 for _localFieldCount as
   * no fields are observed.
   */
  protected VbRootActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.v.base.VBTitleBar titleBar, android.widget.FrameLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.layoutContent = layoutContent;
  }

  @NonNull
  public static VbRootActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbRootActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot cannot attach and the layout root gets no parent layout
    // params.
    return ViewDataBinding.<VbRootActivityBinding>inflateInternal(inflater, R.layout.vb_root_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VbRootActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbRootActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree, so the caller sets it as the screen's content.
    return ViewDataBinding.<VbRootActivityBinding>inflateInternal(inflater, R.layout.vb_root_activity, null, false, component);
  }

  public static VbRootActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbRootActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a vb_root_activity tree, or the cast fails.
    return (VbRootActivityBinding)bind(component, view, R.layout.vb_root_activity);
  }
}
