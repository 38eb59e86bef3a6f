/*
 * Declares the typed binding for the layout d_activity_device_sport_details: four of its views are
 * held as final fields, and one bindable variable holds a DeviceSportDetailsActivity in mV. An
 * instance comes from inflate, which builds the view tree and its binding in one step, or from
 * bind, which wraps a tree already inflated from the same layout. setV is abstract.
 * DActivityDeviceSportDetailsBindingImpl implements it by storing the value and scheduling an
 * update of the views, while getV only returns what was stored.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceSportDetailsActivity;

public abstract class DActivityDeviceSportDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvUnBind;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected DeviceSportDetailsActivity mV;

  /**
   * The subclass has already located these views; the local field count goes to ViewDataBinding
   * unchanged.
   */
  protected DActivityDeviceSportDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, TextView tvStart, TextView tvUnBind,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tvStart = tvStart;
    this.tvUnBind = tvUnBind;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable DeviceSportDetailsActivity v);

  /**
   * Null until setV has stored an activity, and null again after setV(null).
   */
  @Nullable
  public DeviceSportDetailsActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityDeviceSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot false, root
    // only lends layout parameters and the returned root stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DActivityDeviceSportDetailsBinding>inflateInternal(inflater, R.layout.d_activity_device_sport_details, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityDeviceSportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityDeviceSportDetailsBinding>inflateInternal(inflater, R.layout.d_activity_device_sport_details, null, false, component);
  }

  public static DActivityDeviceSportDetailsBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout, because the overload below
    // casts the library's result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityDeviceSportDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DActivityDeviceSportDetailsBinding)bind(component, view, R.layout.d_activity_device_sport_details);
  }
}
