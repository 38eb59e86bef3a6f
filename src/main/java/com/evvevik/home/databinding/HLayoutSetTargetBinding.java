/*
 * Holds the three text views of the h_layout_set_target layout and a nullable Boolean that a
 * subclass turns into colours and a background. The inflate and bind overloads without a component
 * forward to deprecated twins with DataBindingUtil's default component, and all of them reach the
 * ViewDataBinding helpers with the same layout id. setIsJy is left to the concrete subclass, while
 * getIsJy returns the stored value unchanged.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutSetTargetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSetTarget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setIsJy is called. The subclass unboxes it to false when it is null.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * Only stores the views the subclass located. The field count goes to the base class.
   */
  protected HLayoutSetTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDesc, TextView tvSetTarget, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvSetTarget = tvSetTarget;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations mark the value dirty and request a rebind rather than updating views
   * immediately.
   */
  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HLayoutSetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutSetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root, otherwise root only supplies layout
    // params.
    return ViewDataBinding.<HLayoutSetTargetBinding>inflateInternal(inflater, R.layout.h_layout_set_target, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutSetTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutSetTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached view without parent layout params.
    return ViewDataBinding.<HLayoutSetTargetBinding>inflateInternal(inflater, R.layout.h_layout_set_target, null, false, component);
  }

  public static HLayoutSetTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutSetTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the helper builds for the given view.
    return (HLayoutSetTargetBinding)bind(component, view, R.layout.h_layout_set_target);
  }
}
