/*
 * Declares the binding for the w_activity_webview layout, exposing its flContainer FrameLayout and
 * the static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. bind goes through the runtime's layout-id
 * lookup, which DataBinderMapperImpl answers with WActivityWebviewBindingImpl.
 */
package com.evvevik.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.R;

public abstract class WActivityWebviewBinding extends ViewDataBinding {
  public final FrameLayout flContainer;

  protected WActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  /**
   * Uses the default binding component; root and attachToRoot act as in LayoutInflater.inflate, so
   * a null root yields an unattached view.
   */
  @NonNull
  public static WActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WActivityWebviewBinding>inflateInternal(inflater, R.layout.w_activity_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static WActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WActivityWebviewBinding>inflateInternal(inflater, R.layout.w_activity_webview, null, false, component);
  }

  /**
   * For a view not yet bound, the root must carry the "layout/w_activity_webview_0" tag, or
   * DataBinderMapperImpl throws.
   */
  public static WActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WActivityWebviewBinding)bind(component, view, R.layout.w_activity_webview);
  }
}
