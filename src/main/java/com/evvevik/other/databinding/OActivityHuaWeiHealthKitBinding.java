/*
 * Typed handle for the o_activity_hua_wei_health_kit layout. It exposes the progress bar and web
 * view, holds the bindable activity reference mV, and offers static factories to inflate or bind
 * that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and each bind overload ends in ViewDataBinding.bind with the same id. The concrete subclass that
 * holds the views is therefore chosen by the module's mapper.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.other.HuaWeiHealthKitActivity;
import com.evvevik.other.R;

public abstract class OActivityHuaWeiHealthKitBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected HuaWeiHealthKitActivity mV;

  /**
   * Subclasses pass in the views they found in the inflated tree. The fields are final, so a
   * binding keeps the same views for its whole life.
   */
  protected OActivityHuaWeiHealthKitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setV(@Nullable HuaWeiHealthKitActivity v);

  @Nullable
  public HuaWeiHealthKitActivity getV() {
    // Returns whatever setV last stored, or null before setV is first called.
    return mV;
  }

  @NonNull
  public static OActivityHuaWeiHealthKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityHuaWeiHealthKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityHuaWeiHealthKitBinding>inflateInternal(inflater, R.layout.o_activity_hua_wei_health_kit, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityHuaWeiHealthKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityHuaWeiHealthKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OActivityHuaWeiHealthKitBinding>inflateInternal(inflater, R.layout.o_activity_hua_wei_health_kit, null, false, component);
  }

  public static OActivityHuaWeiHealthKitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityHuaWeiHealthKitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the mapper's tag check, so a view inflated from another layout is refused with
    // an exception.
    return (OActivityHuaWeiHealthKitBinding)bind(component, view, R.layout.o_activity_hua_wei_health_kit);
  }
}
