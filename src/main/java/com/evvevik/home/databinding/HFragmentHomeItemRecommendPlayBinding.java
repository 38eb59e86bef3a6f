/*
 * Defines the typed binding for the recommend-play layout, whose only exposed member is the
 * binding of an included video-play layout. The inflate and bind overloads without a component
 * argument fetch the default component from DataBindingUtil and pass it on. The overloads that
 * take a component hand the layout id to inflateInternal or bind. A subclass supplies view lookup
 * and rebinding.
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

public abstract class HFragmentHomeItemRecommendPlayBinding extends ViewDataBinding {
  @NonNull
  public final com.evvevik.home.databinding.HLayoutItemVideoPlayBinding includedVideoPlay;

  protected HFragmentHomeItemRecommendPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evvevik.home.databinding.HLayoutItemVideoPlayBinding includedVideoPlay) {
    // _localFieldCount tells the base class how many observed fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedVideoPlay = includedVideoPlay;
  }

  @NonNull
  public static HFragmentHomeItemRecommendPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemRecommendPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params; the new view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<HFragmentHomeItemRecommendPlayBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_recommend_play, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemRecommendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemRecommendPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the returned root has no parent, and the caller must add it
    // itself.
    return ViewDataBinding.<HFragmentHomeItemRecommendPlayBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_recommend_play, null, false, component);
  }

  public static HFragmentHomeItemRecommendPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemRecommendPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the recommend-play layout.
    return (HFragmentHomeItemRecommendPlayBinding)bind(component, view, R.layout.h_fragment_home_item_recommend_play);
  }
}
