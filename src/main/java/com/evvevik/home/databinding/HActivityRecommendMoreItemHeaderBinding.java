/*
 * Declares the typed handle for the header of the recommend-more list: the binding of an included
 * video-play layout and a tvMore TextView, with no bindable variables. Callers get an instance
 * from inflate or bind, all routed to the h_activity_recommend_more_item_header layout; the
 * overloads without a component use DataBindingUtil's default one. The subclass links the included
 * binding so its updates run through this header.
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

public abstract class HActivityRecommendMoreItemHeaderBinding extends ViewDataBinding {
  /**
   * This is a binding of its own rather than a View, so the included layout's views are reached
   * through it.
   */
  @NonNull
  public final com.evvevik.home.databinding.HLayoutItemVideoPlayBinding includedVideoPlay;

  @NonNull
  public final android.widget.TextView tvMore;

  /**
   * _localFieldCount counts observable slots; the subclass passes 1, used for the included
   * binding.
   */
  protected HActivityRecommendMoreItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evvevik.home.databinding.HLayoutItemVideoPlayBinding includedVideoPlay, android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedVideoPlay = includedVideoPlay;
    this.tvMore = tvMore;
  }

  @NonNull
  public static HActivityRecommendMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityRecommendMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityRecommendMoreItemHeaderBinding>inflateInternal(inflater, R.layout.h_activity_recommend_more_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityRecommendMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityRecommendMoreItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached; the caller adds getRoot() to a parent.
    return ViewDataBinding.<HActivityRecommendMoreItemHeaderBinding>inflateInternal(inflater, R.layout.h_activity_recommend_more_item_header, null, false, component);
  }

  public static HActivityRecommendMoreItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityRecommendMoreItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view from h_activity_recommend_more_item_header.
    return (HActivityRecommendMoreItemHeaderBinding)bind(component, view, R.layout.h_activity_recommend_more_item_header);
  }
}
