/*
 * Declares the typed handle for the h_dialog_plan_guide layout: a LinearLayout, a RelativeLayout
 * and two plain Views, with no bindable variables. Callers reach the views only through these
 * public fields. Every static inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout, and bind wraps an already inflated view. Overloads without a component argument use
 * DataBindingUtil's default one.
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

public abstract class HDialogPlanGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layout;

  /**
   * Typed only as View, so callers cast it themselves to use any narrower API.
   */
  @NonNull
  public final android.view.View plan;

  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.view.View view;

  /**
   * Views are passed in the subclass's bindings-array order: layout, plan, rlRoot, view.
   */
  protected HDialogPlanGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layout, android.view.View plan, android.widget.RelativeLayout rlRoot, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.plan = plan;
    this.rlRoot = rlRoot;
    this.view = view;
  }

  @NonNull
  public static HDialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; attaches to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogPlanGuideBinding>inflateInternal(inflater, R.layout.h_dialog_plan_guide, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogPlanGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<HDialogPlanGuideBinding>inflateInternal(inflater, R.layout.h_dialog_plan_guide, null, false, component);
  }

  public static HDialogPlanGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogPlanGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated h_dialog_plan_guide layout; the cast assumes the
    // binding found there has this type.
    return (HDialogPlanGuideBinding)bind(component, view, R.layout.h_dialog_plan_guide);
  }
}
