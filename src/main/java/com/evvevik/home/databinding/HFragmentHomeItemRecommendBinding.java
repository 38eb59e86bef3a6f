/*
 * Declares a binding for layout h_fragment_home_item_recommend with two image views, two text
 * views and one bindable CourseRecommendForUBean. setBean is abstract, so its effect is defined by
 * a concrete subclass, and getBean returns whatever field value was last stored. The static
 * methods inflate the layout or bind an existing view through ViewDataBinding and cast the result
 * to this type.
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

public abstract class HFragmentHomeItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivDeviceIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Stays null until a bean is stored, so getBean can return null.
   */
  @Bindable
  protected com.evvevik.common.bean.CourseRecommendForUBean mBean;

  /**
   * Stores the looked-up views in parameter order after the base constructor runs.
   */
  protected HFragmentHomeItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivDeviceIcon, android.widget.TextView tvName, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  /**
   * Implementations decide how a new bean reaches the views.
   */
  public abstract void setBean(@Nullable com.evvevik.common.bean.CourseRecommendForUBean bean);

  @Nullable
  public com.evvevik.common.bean.CourseRecommendForUBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component; with attachToRoot false, root still supplies the layout params.
   */
  @NonNull
  public static HFragmentHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemRecommendBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the null root and false attach mean the new
   * views have no parent.
   */
  @NonNull
  @Deprecated
  public static HFragmentHomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemRecommendBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_recommend, null, false, component);
  }

  public static HFragmentHomeItemRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from the recommend item layout.
   */
  @Deprecated
  public static HFragmentHomeItemRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeItemRecommendBinding)bind(component, view, R.layout.h_fragment_home_item_recommend);
  }
}
