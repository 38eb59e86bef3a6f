/*
 * Defines the typed binding for the jadapter item layout, which exposes a cover ImageView and two
 * TextViews. The overloads without a component take the default component from DataBindingUtil.
 * Those that take one pass the layout id to inflateInternal or bind. A subclass finds the views
 * and handles rebinding.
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

public abstract class HItemJadapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView mIvCover;

  @NonNull
  public final android.widget.TextView mNameTv;

  @NonNull
  public final android.widget.TextView mTvDesc;

  protected HItemJadapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mIvCover, android.widget.TextView mNameTv, android.widget.TextView mTvDesc) {
    // The local field count is forwarded so the base class can size its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvCover = mIvCover;
    this.mNameTv = mNameTv;
    this.mTvDesc = mTvDesc;
  }

  @NonNull
  public static HItemJadapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HItemJadapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to the parent only when attachToRoot is true; otherwise the
    // parent only supplies layout params.
    return ViewDataBinding.<HItemJadapterLayoutBinding>inflateInternal(inflater, R.layout.h_item_jadapter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HItemJadapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HItemJadapterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return ViewDataBinding.<HItemJadapterLayoutBinding>inflateInternal(inflater, R.layout.h_item_jadapter_layout, null, false, component);
  }

  public static HItemJadapterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HItemJadapterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the jadapter item layout.
    return (HItemJadapterLayoutBinding)bind(component, view, R.layout.h_item_jadapter_layout);
  }
}
