/*
 * Gives typed access to the layout m_item_heart_rate_protection_value, which holds an arrow image,
 * a title and a value text. It has three bindable variables: a click listener, a Boolean for the
 * arrow and a title string. Each setter is abstract, so a concrete binding class decides how a new
 * value reaches the views. The getters return only the stored fields. Each static inflate or bind
 * overload that takes no component fetches the default component and forwards to a deprecated
 * overload naming the layout resource.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MItemHeartRateProtectionValueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * Null until setClickHandler is called; a null listener is a legal value.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickHandler;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected java.lang.Boolean mShowArrow;

  @Bindable
  protected java.lang.String mTitleText;

  /**
   * The three views are passed in alphabetical parameter order after the caller has found them in
   * the layout.
   */
  protected MItemHeartRateProtectionValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArrow,
      android.widget.TextView tvTitle,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * Abstract: the concrete class stores the listener and schedules the rebind.
   */
  public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

  @Nullable
  public android.view.View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setShowArrow(@Nullable java.lang.Boolean showArrow);

  /**
   * Returns null before any setShowArrow call; unboxing the result straight into a boolean would
   * then throw NullPointerException.
   */
  @Nullable
  public java.lang.Boolean getShowArrow() {
    return mShowArrow;
  }

  public abstract void setTitleText(@Nullable java.lang.String titleText);

  /**
   * Returns whatever string was last set, including null.
   */
  @Nullable
  public java.lang.String getTitleText() {
    return mTitleText;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; a null root leaves it detached.
   */
  @NonNull
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MItemHeartRateProtectionValueBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_item_heart_rate_protection_value, root, attachToRoot, component);
  }

  @NonNull
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must place the returned root
   * view.
   */
  @NonNull
  @Deprecated
  public static MItemHeartRateProtectionValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MItemHeartRateProtectionValueBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_item_heart_rate_protection_value, null, false, component);
  }

  /**
   * Wraps a view already inflated from m_item_heart_rate_protection_value, using the default
   * component.
   */
  public static MItemHeartRateProtectionValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MItemHeartRateProtectionValueBinding bind(@NonNull View view, @Nullable Object component) {
    return (MItemHeartRateProtectionValueBinding)bind(component, view, com.evvevik.me.R.layout.m_item_heart_rate_protection_value);
  }
}
