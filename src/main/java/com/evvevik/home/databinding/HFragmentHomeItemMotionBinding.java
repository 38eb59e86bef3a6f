/*
 * Declares a binding for layout h_fragment_home_item_motion with three views and one bindable
 * HomeMotionBean.Record. setBean is left abstract for the concrete class, which marks a dirty bit
 * and requests a rebind, while getBean returns the stored field. The static inflate and bind
 * methods pass through ViewDataBinding with this layout id.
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

public abstract class HFragmentHomeItemMotionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivMask;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Null is allowed; the concrete class then passes a null cover and a null name to the views.
   */
  @Bindable
  protected com.evvevik.home.bean.HomeMotionBean.Record mBean;

  /**
   * The views arrive already looked up and are stored in parameter order after super sets up the
   * base binding.
   */
  protected HFragmentHomeItemMotionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivMask, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable com.evvevik.home.bean.HomeMotionBean.Record bean);

  @Nullable
  public com.evvevik.home.bean.HomeMotionBean.Record getBean() {
    return mBean;
  }

  /**
   * Uses the default component and the motion item layout; attachToRoot controls whether root
   * receives the new views.
   */
  @NonNull
  public static HFragmentHomeItemMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemMotionBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_motion, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so parent-dependent layout params on the root are not applied.
   */
  @NonNull
  public static HFragmentHomeItemMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemMotionBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_motion, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static HFragmentHomeItemMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemMotionBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeItemMotionBinding)bind(component, view, R.layout.h_fragment_home_item_motion);
  }
}
