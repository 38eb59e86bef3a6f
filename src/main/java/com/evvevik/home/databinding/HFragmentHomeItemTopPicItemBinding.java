/*
 * Holds typed references to the cover and icon images, the tag container and the three text views
 * of one entry in the themed section's list; it declares no bindable variables. Instances come
 * from the inflate overloads, which inflate the entry layout, or from bind on an existing view. In
 * both cases the data binding library creates the concrete subclass, and callers set view contents
 * directly through the public fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HFragmentHomeItemTopPicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views that the subclass resolves from the inflated tree; _localFieldCount is the
   * number of observable fields that subclass watches.
   */
  protected HFragmentHomeItemTopPicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivIcon, LinearLayout llTag, TextView tvMsg,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.llTag = llTag;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HFragmentHomeItemTopPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemTopPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag follow LayoutInflater rules: passing attachToRoot true adds the
    // root to the parent right away.
    return ViewDataBinding.<HFragmentHomeItemTopPicItemBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_top_pic_item, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemTopPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemTopPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemTopPicItemBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_top_pic_item, null, false, component);
  }

  public static HFragmentHomeItemTopPicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemTopPicItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the entry layout.
    return (HFragmentHomeItemTopPicItemBinding)bind(component, view, R.layout.h_fragment_home_item_top_pic_item);
  }
}
