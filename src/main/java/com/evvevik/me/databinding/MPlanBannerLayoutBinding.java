/*
 * Exposes layout m_plan_banner_layout as a binding type, with static factories that either inflate
 * the layout or wrap a view that is already inflated. The non-deprecated overloads fill in the
 * default component from DataBindingUtil and then delegate to the deprecated ones.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MPlanBannerLayoutBinding extends ViewDataBinding {
  protected MPlanBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MPlanBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MPlanBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; when root is null there is
    // nothing to attach it to.
    return ViewDataBinding.<MPlanBannerLayoutBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_plan_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MPlanBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MPlanBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false returns the view detached.
    return ViewDataBinding.<MPlanBannerLayoutBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_plan_banner_layout, null, false, component);
  }

  public static MPlanBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MPlanBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from m_plan_banner_layout, whose layout id
    // ViewDataBinding.bind uses to find the binding.
    return (MPlanBannerLayoutBinding)bind(component, view, com.evvevik.me.R.layout.m_plan_banner_layout);
  }
}
