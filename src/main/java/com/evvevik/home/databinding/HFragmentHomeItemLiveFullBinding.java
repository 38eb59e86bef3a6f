/*
 * Binds the full-width variant of the live-course item. Its view fields and LiveCourseBean slot
 * match the regular item, and its factories point at the full item layout. Instances come from an
 * inflate overload or from bind on an existing root. The overloads without a component fill in the
 * library's default one and delegate.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;
import com.evvevik.home.bean.LiveCourseBean;

public abstract class HFragmentHomeItemLiveFullBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the bean most recently passed to setBean. It is null by default and may be set back to
   * null.
   */
  @Bindable
  protected LiveCourseBean mBean;

  /**
   * Stores the views that the subclass resolved. The local field count tells the base class how
   * many observable fields it watches.
   */
  protected HFragmentHomeItemLiveFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivDeviceIcon, LinearLayout layoutInfo,
      LinearLayout layoutTime, TextView tvFree, TextView tvInfo, TextView tvLiveStatus,
      TextView tvLiveTime, TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivDeviceIcon = ivDeviceIcon;
    this.layoutInfo = layoutInfo;
    this.layoutTime = layoutTime;
    this.tvFree = tvFree;
    this.tvInfo = tvInfo;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete class stores the bean and schedules the view update.
   */
  public abstract void setBean(@Nullable LiveCourseBean bean);

  @Nullable
  public LiveCourseBean getBean() {
    return mBean;
  }

  @NonNull
  public static HFragmentHomeItemLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves the returned view detached when attachToRoot is false. The parent is then used only
    // for its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the full item layout and returns the binding made for its root view.
    return ViewDataBinding.<HFragmentHomeItemLiveFullBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_live_full, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemLiveFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout parameters are taken from a container and nothing is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLiveFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemLiveFullBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_live_full, null, false, component);
  }

  /**
   * Expects the root of the full item layout, since the result is cast to this type.
   */
  public static HFragmentHomeItemLiveFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemLiveFullBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HFragmentHomeItemLiveFullBinding)bind(component, view, R.layout.h_fragment_home_item_live_full);
  }
}
