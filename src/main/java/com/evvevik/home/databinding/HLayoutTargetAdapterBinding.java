/*
 * Holds typed references to the image and two text views of the h_layout_target_adapter layout,
 * with no bound variables. The static inflate and bind overloads without a component forward to
 * deprecated twins with DataBindingUtil's default component, and all of them reach the
 * ViewDataBinding helpers with this layout id. Callers fill the views themselves through the
 * public final fields.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutTargetAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTarget;

  /**
   * Only stores the three views located by the subclass. There is no bindable field to initialise.
   */
  protected HLayoutTargetAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvDesc, TextView tvTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvDesc = tvDesc;
    this.tvTarget = tvTarget;
  }

  @NonNull
  public static HLayoutTargetAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. With true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutTargetAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutTargetAdapterBinding>inflateInternal(inflater, R.layout.h_layout_target_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutTargetAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutTargetAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout params.
    return ViewDataBinding.<HLayoutTargetAdapterBinding>inflateInternal(inflater, R.layout.h_layout_target_adapter, null, false, component);
  }

  public static HLayoutTargetAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutTargetAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build for the view, and the cast relies on
    // that match.
    return (HLayoutTargetAdapterBinding)bind(component, view, R.layout.h_layout_target_adapter);
  }
}
