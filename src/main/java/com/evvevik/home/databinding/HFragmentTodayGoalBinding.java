/*
 * Declares the typed base for the today-goal screen binding: the layout's views as final fields,
 * the HomeTodayGoalFragment variable v, and static inflate and bind factories that all end in the
 * shared inflate or bind routines for R.layout.h_fragment_today_goal. setV is left to the concrete
 * binding.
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

import com.google.android.material.tabs.TabLayout;
import com.evvevik.home.HomeTodayGoalFragment;
import com.evvevik.home.R;
import com.evvevik.home.views.CircularProgressView;

public abstract class HFragmentTodayGoalBinding extends ViewDataBinding {
  public final ImageView ivHelp;

  public final ImageView ivLine;

  public final CircularProgressView progressCalories;

  public final CircularProgressView progressTime;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final TextView tvCalories;

  public final TextView tvData;

  public final TextView tvTime;

  @Bindable
  protected HomeTodayGoalFragment mV;

  /**
   * Called by the concrete binding with the views it found; the field count is passed to the base
   * for change observation.
   */
  protected HFragmentTodayGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHelp, ImageView ivLine, CircularProgressView progressCalories,
      CircularProgressView progressTime, RecyclerView recyclerView, TabLayout tabLayout,
      TextView tvCalories, TextView tvData, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.ivLine = ivLine;
    this.progressCalories = progressCalories;
    this.progressTime = progressTime;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvCalories = tvCalories;
    this.tvData = tvData;
    this.tvTime = tvTime;
  }

  public abstract void setV(@Nullable HomeTodayGoalFragment v);

  @Nullable
  public HomeTodayGoalFragment getV() {
    return mV;
  }

  /**
   * Uses the default binding component; the result is attached to root only when attachToRoot is
   * true, and root may be null.
   */
  @NonNull
  public static HFragmentTodayGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentTodayGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.h_fragment_today_goal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static HFragmentTodayGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentTodayGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.h_fragment_today_goal, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one; the cast assumes the
   * view came from h_fragment_today_goal.
   */
  public static HFragmentTodayGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentTodayGoalBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentTodayGoalBinding)bind(component, view, R.layout.h_fragment_today_goal);
  }
}
