/*
 * Exposes the tag ImageView, line ImageView and NoPaddingTextView title of
 * R.layout.h_layout_home_today_schedule_item_content, plus one bindable Boolean, isJy. Static
 * inflate overloads all reach inflateInternal with that layout id, and bind casts what the
 * parent's bind returns for an existing view. The abstract setIsJy is implemented by
 * HLayoutHomeTodayScheduleItemContentBindingImpl, which recolors the tag and title from the stored
 * value.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.home.R;

public abstract class HLayoutHomeTodayScheduleItemContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final NoPaddingTextView tvTitle;

  /**
   * Stays null until setIsJy runs. The subclass styles a null value the same as false.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * Assigns the views in the order the subclass casts them from its bindings array, with no
   * checks.
   */
  protected HLayoutHomeTodayScheduleItemContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLine, ImageView ivTag, NoPaddingTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.ivTag = ivTag;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and request a rebind. The views change on a later pass, not
   * inside this call.
   */
  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HLayoutHomeTodayScheduleItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HLayoutHomeTodayScheduleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here with this layout's id. When attachToRoot is true, the
   * inflated views are added to root.
   */
  @NonNull
  @Deprecated
  public static HLayoutHomeTodayScheduleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodayScheduleItemContentBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule_item_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeTodayScheduleItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodayScheduleItemContentBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule_item_content, null, false, component);
  }

  public static HLayoutHomeTodayScheduleItemContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the layout id fixed to this binding's layout.
   */
  @Deprecated
  public static HLayoutHomeTodayScheduleItemContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HLayoutHomeTodayScheduleItemContentBinding)bind(component, view, R.layout.h_layout_home_today_schedule_item_content);
  }
}
