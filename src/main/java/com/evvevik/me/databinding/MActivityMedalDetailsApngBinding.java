/*
 * Declares the typed handle for the m_activity_medal_details_apng layout. Two image views, a
 * FrameLayout and a size text view are public final fields, and mV holds the bound
 * MedalDetailsAngActivity, read by getV and written by the abstract setV. Each static factory ends
 * in inflateInternal or the library bind with that layout id, using the default component unless
 * one is passed in as Object.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.MedalDetailsAngActivity;
import com.evvevik.me.R;

public abstract class MActivityMedalDetailsApngBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final FrameLayout layoutMedal;

  @NonNull
  public final TextView tvMedalSize;

  @Bindable
  protected MedalDetailsAngActivity mV;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The views arrive
   * already cast by the subclass constructor.
   */
  protected MActivityMedalDetailsApngBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, ImageView image2, FrameLayout layoutMedal,
      TextView tvMedalSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.image2 = image2;
    this.layoutMedal = layoutMedal;
    this.tvMedalSize = tvMedalSize;
  }

  public abstract void setV(@Nullable MedalDetailsAngActivity V);

  @Nullable
  public MedalDetailsAngActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMedalDetailsApngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot true, the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalDetailsApngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalDetailsApngBinding>inflateInternal(inflater, R.layout.m_activity_medal_details_apng, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalDetailsApngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalDetailsApngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<MActivityMedalDetailsApngBinding>inflateInternal(inflater, R.layout.m_activity_medal_details_apng, null, false, component);
  }

  public static MActivityMedalDetailsApngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static MActivityMedalDetailsApngBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one. The view must be the root of this
    // layout.
    return (MActivityMedalDetailsApngBinding)bind(component, view, R.layout.m_activity_medal_details_apng);
  }
}
