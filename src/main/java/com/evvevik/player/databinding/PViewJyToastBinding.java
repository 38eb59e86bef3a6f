/*
 * Holds the icon and message views of the p_view_jy_toast layout and offers static ways to get a
 * binding for it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with that layout id. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public abstract class PViewJyToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView message;

  /**
   * Subclasses pass in the views that mapBindings found, so both final fields are set only here.
   */
  protected PViewJyToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.message = message;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root, if given, only
   * resolves the layout's layout_ parameters.
   */
  @NonNull
  public static PViewJyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewJyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PViewJyToastBinding>inflateInternal(inflater, R.layout.p_view_jy_toast, root, attachToRoot, component);
  }

  @NonNull
  public static PViewJyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewJyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, the root's layout_ attributes are not applied until the view is
    // added to a parent.
    return ViewDataBinding.<PViewJyToastBinding>inflateInternal(inflater, R.layout.p_view_jy_toast, null, false, component);
  }

  /**
   * view is expected to be the root of an already inflated p_view_jy_toast layout, and the result
   * is cast to this type.
   */
  public static PViewJyToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PViewJyToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (PViewJyToastBinding)bind(component, view, R.layout.p_view_jy_toast);
  }
}
