/*
 * Holds the icon and message views of the p_view_vip_toast layout, with static factories that
 * inflate or bind that layout. Each path leads to ViewDataBinding.inflateInternal or bind using
 * R.layout.p_view_vip_toast. The overloads without a component pass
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

public abstract class PViewVipToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView message;

  /**
   * The ivIcon and message arguments come from the subclass's mapBindings result and are stored
   * once in final fields.
   */
  protected PViewVipToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.message = message;
  }

  /**
   * If attachToRoot is true, the inflated view is added to root. Otherwise root only supplies the
   * parameters for the layout's layout_ attributes.
   */
  @NonNull
  public static PViewVipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewVipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PViewVipToastBinding>inflateInternal(inflater, R.layout.p_view_vip_toast, root, attachToRoot, component);
  }

  @NonNull
  public static PViewVipToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewVipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view's layout_ attributes wait until the view is attached
    // elsewhere.
    return ViewDataBinding.<PViewVipToastBinding>inflateInternal(inflater, R.layout.p_view_vip_toast, null, false, component);
  }

  public static PViewVipToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an inflated p_view_vip_toast layout and casts the looked-up
   * binding to this type.
   */
  @Deprecated
  public static PViewVipToastBinding bind(@NonNull View view, @Nullable Object component) {
    return (PViewVipToastBinding)bind(component, view, R.layout.p_view_vip_toast);
  }
}
