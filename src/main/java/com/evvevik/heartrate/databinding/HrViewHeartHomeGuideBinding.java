/*
 * Gives typed access to the hr_view_heart_home_guide layout: an image, a row of page indicators,
 * the guide container and three text views, plus a variable v holding a HeartHomeNewActivity. The
 * subclass resolves the six views by id and passes them to the protected constructor in a fixed
 * order, and each is stored in a final public field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind with this
 * layout's id. The shorter ones supply DataBindingUtil.getDefaultComponent().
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
 * Binding for the hr_view_heart_home_guide layout (generated form).
 */
public abstract class HrViewHeartHomeGuideBinding extends ViewDataBinding {
  /**
   * Final and non-null, set once by the constructor, so it can be used right after inflation.
   */
  @NonNull
  public final android.widget.ImageView ivGuideImage;

  /**
   * Indicator container; this binding adds no children to it.
   */
  @NonNull
  public final android.widget.LinearLayout layoutGuidePageIndicators;

  @NonNull
  public final android.widget.LinearLayout layoutHeartHomeGuide;

  /**
   * Exposed only as a view; the binding itself attaches no listener or text to it.
   */
  @NonNull
  public final android.widget.TextView tvGuideAction;

  @NonNull
  public final android.widget.TextView tvGuideDescription;

  @NonNull
  public final android.widget.TextView tvGuideTitle;

  /**
   * Read by getV and set only through the subclass's setV; null until set.
   */
  @Bindable
  protected com.evvevik.heartrate.heart.HeartHomeNewActivity mV;

  /**
   * Arguments are matched by position, so the subclass must pass the views in this order: image,
   * indicators, guide layout, action, description, title. Swapping two views of the same type
   * would compile but wire the wrong fields.
   */
  protected HrViewHeartHomeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivGuideImage, android.widget.LinearLayout layoutGuidePageIndicators, android.widget.LinearLayout layoutHeartHomeGuide, android.widget.TextView tvGuideAction, android.widget.TextView tvGuideDescription, android.widget.TextView tvGuideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideImage = ivGuideImage;
    this.layoutGuidePageIndicators = layoutGuidePageIndicators;
    this.layoutHeartHomeGuide = layoutHeartHomeGuide;
    this.tvGuideAction = tvGuideAction;
    this.tvGuideDescription = tvGuideDescription;
    this.tvGuideTitle = tvGuideTitle;
  }

  /**
   * Abstract here; getV returns only what the subclass's setV stored in mV.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartHomeNewActivity v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartHomeNewActivity getV() {
    return mV;
  }

  @NonNull
  public static HrViewHeartHomeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so only the parent and the attach choice vary.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrViewHeartHomeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrViewHeartHomeGuideBinding>inflateInternal(inflater, R.layout.hr_view_heart_home_guide, root, attachToRoot, component);
  }

  @NonNull
  public static HrViewHeartHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrViewHeartHomeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root for the caller to add.
    return ViewDataBinding.<HrViewHeartHomeGuideBinding>inflateInternal(inflater, R.layout.hr_view_heart_home_guide, null, false, component);
  }

  public static HrViewHeartHomeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrViewHeartHomeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind pick this layout's subclass, and the cast relies on
    // that match.
    return (HrViewHeartHomeGuideBinding)bind(component, view, R.layout.hr_view_heart_home_guide);
  }
}
