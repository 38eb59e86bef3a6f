/*
 * Declares the binding for the end-of-test progress screen. It exposes four views that carry ids
 * as final fields: a Lottie animation, a list, an enter label and a progress label. It also
 * declares the variable v, typed as PowerTestEndProgressActivity, whose setter the subclass
 * implements. The static overloads either inflate the layout, attached to a parent or not, or bind
 * an already inflated root. Those without a component argument pass DataBindingUtil's default one,
 * while the deprecated ones take it explicitly.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import com.evvevik.course.R;

/**
 * Base for c_activity_power_test_end_progress.
 */
public abstract class CActivityPowerTestEndProgressBinding extends ViewDataBinding {
  /**
   * Animation view. Nothing in this class starts or stops playback.
   */
  @NonNull
  public final LottieAnimationView lavAnimation;

  /**
   * List whose adapter and layout manager are left to the holder.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Label for the enter action, exposed by id for the holder.
   */
  @NonNull
  public final TextView tvEnter;

  /**
   * Progress label, exposed by id so the holder can update it.
   */
  @NonNull
  public final TextView tvProgress;

  @Bindable
  @Nullable
  protected com.evvevik.course.powertest.PowerTestEndProgressActivity mV;

  /**
   * Abstract so the implementation decides how a new v affects pending bindings.
   */
  public abstract void setV(@Nullable com.evvevik.course.powertest.PowerTestEndProgressActivity v);

  /**
   * Returns the last value setV stored, or null before the first call.
   */
  @Nullable
  public com.evvevik.course.powertest.PowerTestEndProgressActivity getV() {
    return mV;
  }

  /**
   * Receives the four views in the order the subclass resolves them.
   */
  protected CActivityPowerTestEndProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lavAnimation, RecyclerView recyclerView, TextView tvEnter, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lavAnimation = lavAnimation;
    this.recyclerView = recyclerView;
    this.tvEnter = tvEnter;
    this.tvProgress = tvProgress;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static CActivityPowerTestEndProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout params.
   */
  @NonNull
  @Deprecated
  public static CActivityPowerTestEndProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityPowerTestEndProgressBinding>inflateInternal(inflater, R.layout.c_activity_power_test_end_progress, root, attachToRoot, component);
  }

  /**
   * Parentless inflation with the default component.
   */
  @NonNull
  public static CActivityPowerTestEndProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent, so the caller adds the returned root.
   */
  @NonNull
  @Deprecated
  public static CActivityPowerTestEndProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CActivityPowerTestEndProgressBinding>inflateInternal(inflater, R.layout.c_activity_power_test_end_progress, null, false, component);
  }

  /**
   * Wraps an existing root using the default component.
   */
  public static CActivityPowerTestEndProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of c_activity_power_test_end_progress for the cast to hold.
   */
  @Deprecated
  public static CActivityPowerTestEndProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (CActivityPowerTestEndProgressBinding)bind(component, view, R.layout.c_activity_power_test_end_progress);
  }
}
