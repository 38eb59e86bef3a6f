/*
 * Exposes the cover ImageView and title TextView of
 * R.layout.h_layout_home_today_schedule_pager_item and offers static factories returning this
 * type. Every inflate overload funnels into inflateInternal with that layout id, and bind casts
 * what the parent's bind returns for a view already inflated from it. There are no binding
 * variables, so nothing in the binding fills these views.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomeTodaySchedulePagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the two views in the order the subclass casts them from its bindings array.
   */
  protected HLayoutHomeTodaySchedulePagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static HLayoutHomeTodaySchedulePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HLayoutHomeTodaySchedulePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here. When attachToRoot is true, the inflated views are added to
   * root.
   */
  @NonNull
  @Deprecated
  public static HLayoutHomeTodaySchedulePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodaySchedulePagerItemBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeTodaySchedulePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodaySchedulePagerItemBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule_pager_item, null, false, component);
  }

  public static HLayoutHomeTodaySchedulePagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id fixed to this binding's layout.
   */
  @Deprecated
  public static HLayoutHomeTodaySchedulePagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HLayoutHomeTodaySchedulePagerItemBinding)bind(component, view, R.layout.h_layout_home_today_schedule_pager_item);
  }
}
