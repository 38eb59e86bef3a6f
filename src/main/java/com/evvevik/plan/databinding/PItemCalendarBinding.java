/*
 * Base type for the calendar item layout. It holds public references to five child views: a
 * container, two CircularProgressBar views and two text views. Its static factories either inflate
 * p_item_calendar or bind a view that was already inflated from it. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the matching deprecated
 * overload. Those overloads call ViewDataBinding's inflateInternal or bind with the
 * p_item_calendar layout id.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mContainerLl;

  @NonNull
  public final com.evvevik.plan.view.CircularProgressBar pro1;

  @NonNull
  public final com.evvevik.plan.view.CircularProgressBar pro2;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvWeek;

  /**
   * Receives views that the subclass has already looked up. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected PItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout mContainerLl, com.evvevik.plan.view.CircularProgressBar pro1, com.evvevik.plan.view.CircularProgressBar pro2, android.widget.TextView tvDay, android.widget.TextView tvWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainerLl = mContainerLl;
    this.pro1 = pro1;
    this.pro2 = pro2;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the inflated view is added to root right
    // away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PItemCalendarBinding>inflateInternal(inflater, R.layout.p_item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PItemCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<PItemCalendarBinding>inflateInternal(inflater, R.layout.p_item_calendar, null, false, component);
  }

  public static PItemCalendarBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a p_item_calendar layout.
    return (PItemCalendarBinding)bind(component, view, R.layout.p_item_calendar);
  }
}
