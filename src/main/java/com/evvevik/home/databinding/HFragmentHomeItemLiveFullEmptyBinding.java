/*
 * Binds the empty-state card of the full live list. It exposes the shadow root, a content linear
 * layout, an icon image and a message text, plus a nullable LiveCourseBean slot. The inflate
 * overloads build it from the empty-state layout, with the shorter ones passing the default
 * binding component along. bind wraps a root already inflated from that layout.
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

import com.lihang.ShadowLayout;
import com.evvevik.home.R;
import com.evvevik.home.bean.LiveCourseBean;

public abstract class HFragmentHomeItemLiveFullEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Root of the layout, which the subclass passes from slot 0 of its mapped views.
   */
  @NonNull
  public final ShadowLayout layoutShadow;

  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvMsg;

  /**
   * Holds whatever was last passed to setBean. It may be null.
   */
  @Bindable
  protected LiveCourseBean mBean;

  /**
   * Stores the four resolved views. The local field count goes to the base class for its field
   * observation.
   */
  protected HFragmentHomeItemLiveFullEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutContent, ShadowLayout layoutShadow, ImageView tvIcon,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutShadow = layoutShadow;
    this.tvIcon = tvIcon;
    this.tvMsg = tvMsg;
  }

  /**
   * The implementation decides whether setting the bean changes any view.
   */
  public abstract void setBean(@Nullable LiveCourseBean bean);

  @Nullable
  public LiveCourseBean getBean() {
    return mBean;
  }

  @NonNull
  public static HFragmentHomeItemLiveFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only shapes layout parameters and the root is
    // returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLiveFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the empty-state layout and returns the binding made for its root.
    return ViewDataBinding.<HFragmentHomeItemLiveFullEmptyBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_live_full_empty, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemLiveFullEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemLiveFullEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and has no parent layout parameters.
    return ViewDataBinding.<HFragmentHomeItemLiveFullEmptyBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_live_full_empty, null, false, component);
  }

  public static HFragmentHomeItemLiveFullEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemLiveFullEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of the empty-state layout, or the cast fails.
    return (HFragmentHomeItemLiveFullEmptyBinding)bind(component, view, R.layout.h_fragment_home_item_live_full_empty);
  }
}
