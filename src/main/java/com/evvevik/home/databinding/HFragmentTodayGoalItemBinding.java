/*
 * Declares the typed base for one today-goal item: three views as final fields, two variables (a
 * HomeTodayGoalBean and a Boolean MIsJy), and static inflate and bind factories for
 * R.layout.h_fragment_today_goal_item.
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

import com.evvevik.home.R;
import com.evvevik.home.bean.HomeTodayGoalBean;

public abstract class HFragmentTodayGoalItemBinding extends ViewDataBinding {
  public final ImageView ivLine;

  public final ImageView ivVary;

  public final TextView tvResult;

  @Bindable
  protected HomeTodayGoalBean mBean;

  @Bindable
  protected Boolean mMIsJy;

  /**
   * Receives the views found by the concrete binding; the field count is passed on to the base.
   */
  protected HFragmentTodayGoalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLine, ImageView ivVary, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.ivVary = ivVary;
    this.tvResult = tvResult;
  }

  /**
   * Left abstract, so the concrete binding decides how a new bean or flag is recorded and when the
   * views update.
   */
  public abstract void setBean(@Nullable HomeTodayGoalBean Bean);

  public abstract void setMIsJy(@Nullable Boolean MIsJy);

  @Nullable
  public HomeTodayGoalBean getBean() {
    return mBean;
  }

  @Nullable
  public Boolean getMIsJy() {
    return mMIsJy;
  }

  /**
   * Inflates with the default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static HFragmentTodayGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentTodayGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.h_fragment_today_goal_item, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentTodayGoalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentTodayGoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.h_fragment_today_goal_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes the view came from
   * h_fragment_today_goal_item.
   */
  public static HFragmentTodayGoalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentTodayGoalItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentTodayGoalItemBinding)bind(component, view, R.layout.h_fragment_today_goal_item);
  }
}
