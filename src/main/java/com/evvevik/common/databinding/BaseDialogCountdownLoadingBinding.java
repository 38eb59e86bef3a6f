/*
 * Binding type for base_dialog_countdown_loading. It exposes the ImageView ivLoading and the
 * TextView tvMsg as final fields for callers to drive directly, and it has no bindable variables.
 * Every inflate overload ends in inflateInternal with this layout, using DataBindingUtil's default
 * component when none is passed. bind attaches to a view that is already inflated.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

public abstract class BaseDialogCountdownLoadingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view array. Callers update it directly, because no
   * expression touches it.
   */
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvMsg;

  /**
   * The view arguments arrive in the order the subclass takes them from its mapped array: slot 1,
   * then slot 2.
   */
  protected BaseDialogCountdownLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLoading, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static BaseDialogCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<BaseDialogCountdownLoadingBinding>inflateInternal(inflater, R.layout.base_dialog_countdown_loading, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCountdownLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are not resolved and the view is
    // returned detached.
    return ViewDataBinding.<BaseDialogCountdownLoadingBinding>inflateInternal(inflater, R.layout.base_dialog_countdown_loading, null, false, component);
  }

  public static BaseDialogCountdownLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogCountdownLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from base_dialog_countdown_loading.
    return (BaseDialogCountdownLoadingBinding)bind(component, view, R.layout.base_dialog_countdown_loading);
  }
}
