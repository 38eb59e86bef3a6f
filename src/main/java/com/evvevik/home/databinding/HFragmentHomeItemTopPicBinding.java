/*
 * Holds direct references to the cover image, title text, horizontal refresh wrapper and list of
 * one themed course section, and exposes a single bindable course record. Callers get an instance
 * from an inflate overload, which inflates the section layout, or from bind on a view already
 * inflated from that layout. Each path ends in the data binding library creating the concrete
 * subclass. Display updates go through setBean, which that subclass implements, while getBean only
 * reads back the stored record.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.bean.CourseThemeListBean;
import com.evvevik.home.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public abstract class HFragmentHomeItemTopPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last record passed to setBean; it is null until one is set, and null is an accepted value.
   */
  @Bindable
  protected CourseThemeListBean.Record mBean;

  protected HFragmentHomeItemTopPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, RecyclerView recyclerView, SmartRefreshHorizontal refreshLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable CourseThemeListBean.Record bean);

  @Nullable
  public CourseThemeListBean.Record getBean() {
    return mBean;
  }

  /**
   * Parent-aware inflate that fills in the default binding component; with attachToRoot false, the
   * parent only supplies layout params and the root is not added to it.
   */
  @NonNull
  public static HFragmentHomeItemTopPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemTopPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemTopPicBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_top_pic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params until
   * someone adds it to a parent.
   */
  @NonNull
  public static HFragmentHomeItemTopPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemTopPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemTopPicBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_top_pic, null, false, component);
  }

  /**
   * Binds an existing view tree; the cast in the two-argument form assumes the view was inflated
   * from this same section layout.
   */
  public static HFragmentHomeItemTopPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemTopPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HFragmentHomeItemTopPicBinding)bind(component, view, R.layout.h_fragment_home_item_top_pic);
  }
}
