/*
 * Declares the typed handle for the target screen: a LinearLayout llRight, a RecyclerView rvView
 * and a TextView tvRight, with no bindable variables. Instances come from inflate or bind, all
 * routed to the h_activity_target layout; overloads without a component pass DataBindingUtil's
 * default one. The subclass finds the three views and hands them to this constructor.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HActivityTargetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llRight;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvView;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * The three views are final and fixed once the binding is built.
   */
  protected HActivityTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llRight, androidx.recyclerview.widget.RecyclerView rvView, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRight = llRight;
    this.rvView = rvView;
    this.tvRight = tvRight;
  }

  @NonNull
  public static HActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params.
    return ViewDataBinding.<HActivityTargetBinding>inflateInternal(inflater, R.layout.h_activity_target, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached; the caller adds getRoot() to a container.
    return ViewDataBinding.<HActivityTargetBinding>inflateInternal(inflater, R.layout.h_activity_target, null, false, component);
  }

  public static HActivityTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from h_activity_target.
    return (HActivityTargetBinding)bind(component, view, R.layout.h_activity_target);
  }
}
