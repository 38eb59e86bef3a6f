/*
 * Declares the typed view references and the activity variable for the heart home layout, and
 * gives static entry points that inflate or bind that layout into this type. Each view field is
 * set once in the constructor from the array the concrete subclass builds, and the subclass
 * supplies setV. The inflate and bind overloads differ only in whether they take the default
 * component and a parent.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_activity_heart_home_new layout (generated form).
 */
public abstract class HrActivityHeartHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivCalendar;

  @NonNull
  public final android.widget.LinearLayout layoutHeartTabs;

  @NonNull
  public final android.widget.FrameLayout layoutRoot;

  @NonNull
  public final android.widget.TextView tvHeartRide;

  @NonNull
  public final android.widget.TextView tvHeartRun;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final android.view.View viewTabIndicator;

  @NonNull
  public final android.view.View viewTabMotionBg;

  @NonNull
  public final android.view.View viewTabPlaceholder;

  @Bindable
  protected com.evvevik.heartrate.heart.HeartHomeNewActivity mV;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0.
   */
  protected HrActivityHeartHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.ImageView ivCalendar, android.widget.LinearLayout layoutHeartTabs, android.widget.FrameLayout layoutRoot, android.widget.TextView tvHeartRide, android.widget.TextView tvHeartRun, android.widget.TextView tvTitle, androidx.viewpager2.widget.ViewPager2 viewPager, android.view.View viewTabIndicator, android.view.View viewTabMotionBg, android.view.View viewTabPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.layoutHeartTabs = layoutHeartTabs;
    this.layoutRoot = layoutRoot;
    this.tvHeartRide = tvHeartRide;
    this.tvHeartRun = tvHeartRun;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewTabIndicator = viewTabIndicator;
    this.viewTabMotionBg = viewTabMotionBg;
    this.viewTabPlaceholder = viewTabPlaceholder;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartHomeNewActivity v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartHomeNewActivity getV() {
    return mV;
  }

  @NonNull
  public static HrActivityHeartHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id under root, attaching only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<HrActivityHeartHomeNewBinding>inflateInternal(inflater, R.layout.hr_activity_heart_home_new, root, attachToRoot, component);
  }

  @NonNull
  public static HrActivityHeartHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attach, so no parent's layout params are applied and the caller
    // must add the returned view itself.
    return ViewDataBinding.<HrActivityHeartHomeNewBinding>inflateInternal(inflater, R.layout.hr_activity_heart_home_new, null, false, component);
  }

  public static HrActivityHeartHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrActivityHeartHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view already inflated from this layout, and the cast
    // holds only if the view came from that layout.
    return (HrActivityHeartHomeNewBinding)bind(component, view, R.layout.hr_activity_heart_home_new);
  }
}
