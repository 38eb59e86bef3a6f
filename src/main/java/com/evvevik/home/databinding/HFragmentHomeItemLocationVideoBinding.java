/*
 * Binds a location video list item. It holds the cover and mask images, a location text view and a
 * nullable LiveActionBean.Records value. The inflate overloads create the views from the location
 * video layout, with the shorter ones passing the library's default binding component. bind wraps
 * a root already inflated from that layout, and a subclass provides setBean.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.LiveActionBean;
import com.evvevik.home.R;

public abstract class HFragmentHomeItemLocationVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvLocation;

  /**
   * Record most recently passed to setBean. It is null until set.
   */
  @Bindable
  protected LiveActionBean.Records mBean;

  /**
   * Keeps the three resolved views. The local field count lets the base class size its tracking of
   * observed fields.
   */
  protected HFragmentHomeItemLocationVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivMask, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.tvLocation = tvLocation;
  }

  /**
   * The subclass stores the record and chooses how the views follow it.
   */
  public abstract void setBean(@Nullable LiveActionBean.Records bean);

  @Nullable
  public LiveActionBean.Records getBean() {
    return mBean;
  }

  @NonNull
  public static HFragmentHomeItemLocationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent is used only for layout parameters and the root is
    // returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLocationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the location video layout and returns the binding for its root.
    return ViewDataBinding.<HFragmentHomeItemLocationVideoBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_location_video, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemLocationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLocationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root has no parent layout parameters and is not attached.
    return ViewDataBinding.<HFragmentHomeItemLocationVideoBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_location_video, null, false, component);
  }

  public static HFragmentHomeItemLocationVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemLocationVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires the root of the location video layout, because the result is cast to this type.
    return (HFragmentHomeItemLocationVideoBinding)bind(component, view, R.layout.h_fragment_home_item_location_video);
  }
}
