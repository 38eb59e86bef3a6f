/*
 * Holds typed references to the three views of the d_layout_guide layout, an image and two text
 * views, and declares no bindable variables. The static inflate methods create the views, and the
 * bind methods attach to an existing root. Both paths go through ViewDataBinding, which passes the
 * located views to the protected constructor.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

public abstract class DLayoutGuideBinding extends ViewDataBinding {
  public final ImageView ivGuide;

  public final TextView tvExplain;

  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   * DLayoutGuideBindingImpl passes 0.
   */
  protected DLayoutGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGuide, TextView tvExplain, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuide = ivGuide;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  /**
   * Passes DataBindingUtil's default component. The view is attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static DLayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DLayoutGuideBinding>inflateInternal(inflater, R.layout.d_layout_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy.
   */
  @NonNull
  public static DLayoutGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DLayoutGuideBinding>inflateInternal(inflater, R.layout.d_layout_guide, null, false, component);
  }

  /**
   * For a view already inflated from d_layout_guide. The cast in the component overload assumes
   * the returned binding belongs to that layout.
   */
  @NonNull
  public static DLayoutGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (DLayoutGuideBinding)bind(component, view, R.layout.d_layout_guide);
  }
}
