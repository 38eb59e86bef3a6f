/*
 * Base binding type for the normal web layout. It exposes three views, the delete icon, the title
 * background image and the head container, which are set once in the constructor and never change.
 * The inflate overloads without a component use DataBindingUtil's default component and delegate
 * to their deprecated siblings, which inflate R.layout.w_layout_web_normal. The bind overloads
 * attach this type to a view that was already inflated from that layout.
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

public abstract class WLayoutWebNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView deleteIv;

  @NonNull
  public final android.widget.ImageView ivTitleBg;

  @NonNull
  public final android.widget.RelativeLayout layoutHead;

  /**
   * The subclass passes the three views in this parameter order and 0 for the observed field
   * count.
   */
  protected WLayoutWebNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView deleteIv, android.widget.ImageView ivTitleBg, android.widget.RelativeLayout layoutHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIv = deleteIv;
    this.ivTitleBg = ivTitleBg;
    this.layoutHead = layoutHead;
  }

  @NonNull
  public static WLayoutWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters from root.
    return ViewDataBinding.<WLayoutWebNormalBinding>inflateInternal(inflater, R.layout.w_layout_web_normal, root, attachToRoot, component);
  }

  @NonNull
  public static WLayoutWebNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<WLayoutWebNormalBinding>inflateInternal(inflater, R.layout.w_layout_web_normal, null, false, component);
  }

  public static WLayoutWebNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WLayoutWebNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the normal layout.
    return (WLayoutWebNormalBinding)bind(component, view, R.layout.w_layout_web_normal);
  }
}
