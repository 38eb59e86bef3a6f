/*
 * Base type for the banner layout. It exposes one XBanner view as the public field xbanner. The
 * static inflate and bind methods create this type from p_paln_banner_layout through
 * ViewDataBinding. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and call the deprecated overloads that take one.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPalnBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.stx.xhb.androidx.XBanner xbanner;

  /**
   * xbanner is handed over by the subclass after its id lookup.
   */
  protected PPalnBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.stx.xhb.androidx.XBanner xbanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xbanner = xbanner;
  }

  @NonNull
  public static PPalnBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; a null root is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPalnBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PPalnBannerLayoutBinding>inflateInternal(inflater, R.layout.p_paln_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PPalnBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PPalnBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so placing the view is left to the caller.
    return ViewDataBinding.<PPalnBannerLayoutBinding>inflateInternal(inflater, R.layout.p_paln_banner_layout, null, false, component);
  }

  public static PPalnBannerLayoutBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PPalnBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when view is the root of a p_paln_banner_layout layout.
    return (PPalnBannerLayoutBinding)bind(component, view, R.layout.p_paln_banner_layout);
  }
}
