/*
 * Declares the typed view holder for the s_background_item layout, exposing four final view
 * references and no bindable variable. The static inflate overloads inflate
 * R.layout.s_background_item, optionally into a parent, and bind wraps an existing view. Either
 * way the data binding library builds the concrete subclass, which passes the four views to this
 * constructor.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evvevik.share.R;

public abstract class SBackgroundItemBinding extends ViewDataBinding {
  @NonNull
  public final View borderView;

  @NonNull
  public final ShapeableImageView imageIv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the views located by the subclass. rootView is the layout root, which the subclass
   * takes from slot 0.
   */
  protected SBackgroundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderView, ShapeableImageView imageIv, ConstraintLayout rootView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.imageIv = imageIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  /**
   * Uses the default component. attachToRoot decides whether the view is added to root or only
   * given root's layout parameters.
   */
  @NonNull
  public static SBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SBackgroundItemBinding>inflateInternal(inflater, R.layout.s_background_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and returns a detached view.
   */
  @NonNull
  public static SBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SBackgroundItemBinding>inflateInternal(inflater, R.layout.s_background_item, null, false, component);
  }

  /**
   * The view must come from s_background_item, because the component overload casts the result to
   * this type.
   */
  public static SBackgroundItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SBackgroundItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SBackgroundItemBinding)bind(component, view, R.layout.s_background_item);
  }
}
