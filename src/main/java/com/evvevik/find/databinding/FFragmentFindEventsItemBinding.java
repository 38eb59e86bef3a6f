/*
 * Abstract binding type for the f_fragment_find_events_item layout. It holds eight final view
 * references (two ImageViews, a ShadowLayout and five TextViews) and two variables: a shadow
 * colour String and an EventsBean.Item. Subclasses implement both setters, and the getters return
 * the stored fields unchanged. The static factories inflate or bind with
 * R.layout.f_fragment_find_events_item, which DataBinderMapperImpl resolves to
 * FFragmentFindEventsItemBindingImpl once the root tag matches.
 */
package com.evvevik.find.databinding;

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

import com.lihang.ShadowLayout;
import com.evvevik.find.R;
import com.evvevik.find.bean.EventsBean;

public abstract class FFragmentFindEventsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMargin;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvAttendNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The colour is kept as a String rather than a parsed int, and stays null until setShadowColor
   * assigns it.
   */
  @Bindable
  protected String mShadowColor;

  /**
   * Both variables appear in DataBinderMapperImpl's BR name table, as "bean" (2) and "shadowColor"
   * (15).
   */
  @Bindable
  protected EventsBean.Item mBean;

  /**
   * Each view argument is stored once into a final field. The subclass decides which mapped view
   * fills which parameter.
   */
  protected FFragmentFindEventsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivMargin, ShadowLayout shadowLayout,
      TextView tvAttendNum, TextView tvStatus, TextView tvSubmit, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMargin = ivMargin;
    this.shadowLayout = shadowLayout;
    this.tvAttendNum = tvAttendNum;
    this.tvStatus = tvStatus;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setShadowColor(@Nullable String shadowColor);

  @Nullable
  public String getShadowColor() {
    return mShadowColor;
  }

  public abstract void setBean(@Nullable EventsBean.Item bean);

  @Nullable
  public EventsBean.Item getBean() {
    return mBean;
  }

  @NonNull
  public static FFragmentFindEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindEventsItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_events_item, root, attachToRoot, component);
  }

  @NonNull
  public static FFragmentFindEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes no parent and no attachment, so the row's root gets no layout params from a
    // parent at inflation.
    return ViewDataBinding.<FFragmentFindEventsItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_events_item, null, false, component);
  }

  public static FFragmentFindEventsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFragmentFindEventsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view tagged "layout/f_fragment_find_events_item_0"; any other tag
    // makes DataBinderMapperImpl throw IllegalArgumentException.
    return (FFragmentFindEventsItemBinding)bind(component, view, R.layout.f_fragment_find_events_item);
  }
}
