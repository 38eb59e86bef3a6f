/*
 * Holds typed references to the eleven views of layout h_fragment_home_device_item and offers
 * static ways to inflate that layout or to bind a view already built from it. Every inflate and
 * bind path ends in ViewDataBinding, which builds the concrete subclass; the constructor only
 * stores the views it is handed. The class declares no bindable variables, so callers set content
 * on these view fields directly.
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

public abstract class HFragmentHomeDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @NonNull
  public final android.widget.ImageView ivLine;

  @NonNull
  public final android.widget.ImageView ivMerit;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvSubmitLeft;

  @NonNull
  public final android.widget.TextView tvSubmitRight;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Receives views the subclass has already looked up, in the same order as the fields.
   * _localFieldCount tells the base class how many observable fields to track, and super runs
   * before any field is assigned.
   */
  protected HFragmentHomeDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivDeviceIcon, android.widget.ImageView ivLine, android.widget.ImageView ivMerit, android.widget.ImageView ivStatus, android.widget.LinearLayout layoutContent, android.widget.ProgressBar progress, android.widget.TextView tvAdd, android.widget.TextView tvSubmitLeft, android.widget.TextView tvSubmitRight, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivLine = ivLine;
    this.ivMerit = ivMerit;
    this.ivStatus = ivStatus;
    this.layoutContent = layoutContent;
    this.progress = progress;
    this.tvAdd = tvAdd;
    this.tvSubmitLeft = tvSubmitLeft;
    this.tvSubmitRight = tvSubmitRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true the new tree is added
   * to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static HFragmentHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeDeviceItemBinding>inflateInternal(inflater, R.layout.h_fragment_home_device_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout attributes on the root that need a parent, such as its
   * width and height params, are not applied until the view is added somewhere.
   */
  @NonNull
  public static HFragmentHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeDeviceItemBinding>inflateInternal(inflater, R.layout.h_fragment_home_device_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from h_fragment_home_device_item instead of inflating a new one;
   * the cast in the two-argument form assumes that layout.
   */
  public static HFragmentHomeDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeDeviceItemBinding)bind(component, view, R.layout.h_fragment_home_device_item);
  }
}
