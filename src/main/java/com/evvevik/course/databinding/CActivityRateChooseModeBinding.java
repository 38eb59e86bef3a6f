/*
 * Gives typed access to the views of the c_activity_rate_choose_mode layout and holds one bindable
 * RateChooseModeActivity variable. A subclass supplies setV and applies the variable to the views.
 * Callers get an instance from an inflate or bind overload, then call setV. Each short overload
 * fills in DataBindingUtil.getDefaultComponent() and delegates to the overload that takes a
 * component.
 */
package com.evvevik.course.databinding;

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

import com.evvevik.course.R;
import com.evvevik.course.RateChooseModeActivity;

public abstract class CActivityRateChooseModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserSet;

  /**
   * Returned unchanged by getV and may be null; the subclass's setV is what stores it.
   */
  @Bindable
  protected RateChooseModeActivity mV;

  /**
   * The subclass passes views it has already located; _localFieldCount goes straight to
   * ViewDataBinding, and the subclass passes 0.
   */
  protected CActivityRateChooseModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFinish, RecyclerView rvMode, RecyclerView rvTime, TextView tvContent,
      TextView tvMode1, TextView tvNext, TextView tvTime, TextView tvTitle, TextView tvUserSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.rvMode = rvMode;
    this.rvTime = rvTime;
    this.tvContent = tvContent;
    this.tvMode1 = tvMode1;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserSet = tvUserSet;
  }

  public abstract void setV(@Nullable RateChooseModeActivity v);

  @Nullable
  public RateChooseModeActivity getV() {
    return mV;
  }

  @NonNull
  public static CActivityRateChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityRateChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // also added to root.
    return ViewDataBinding.<CActivityRateChooseModeBinding>inflateInternal(inflater, R.layout.c_activity_rate_choose_mode, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityRateChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityRateChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the inflated root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<CActivityRateChooseModeBinding>inflateInternal(inflater, R.layout.c_activity_rate_choose_mode, null, false, component);
  }

  public static CActivityRateChooseModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityRateChooseModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result of the base bind is cast to this type.
    return (CActivityRateChooseModeBinding)bind(component, view, R.layout.c_activity_rate_choose_mode);
  }
}
