/*
 * Base binding type for the new-year layout: it holds the video container view and offers factory
 * methods. The inflate overloads without a component fetch the default one from DataBindingUtil
 * and hand it to their deprecated siblings. Those siblings inflate R.layout.w_layout_web_new_year
 * through inflateInternal. bind works the same way for a view that was already inflated from that
 * layout.
 */
package com.evvevik.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.R;

public abstract class WLayoutWebNewYearBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flVideoContainer;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the implementation
   * passes 0.
   */
  protected WLayoutWebNewYearBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flVideoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoContainer = flVideoContainer;
  }

  @NonNull
  public static WLayoutWebNewYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebNewYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WLayoutWebNewYearBinding>inflateInternal(inflater, R.layout.w_layout_web_new_year, root, attachToRoot, component);
  }

  @NonNull
  public static WLayoutWebNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebNewYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and the XML's layout_
    // attributes on it have no parent to apply to.
    return ViewDataBinding.<WLayoutWebNewYearBinding>inflateInternal(inflater, R.layout.w_layout_web_new_year, null, false, component);
  }

  public static WLayoutWebNewYearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WLayoutWebNewYearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the new-year layout.
    return (WLayoutWebNewYearBinding)bind(component, view, R.layout.w_layout_web_new_year);
  }
}
