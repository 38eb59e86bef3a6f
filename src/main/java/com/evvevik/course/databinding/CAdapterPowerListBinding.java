/*
 * Declares the binding type for the c_adapter_power_list layout, which exposes five TextViews
 * (fontNum, tvAll, tvMerit, tvName, tvTime) and one ImageView, ivDeviceImg, with no data
 * variables. The implementation maps the view tree and passes the six views to the constructor in
 * a fixed order, which fills the public final fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.c_adapter_power_list, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. bind wraps a view that
 * already exists.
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

import com.evvevik.course.R;

/**
 * Base for c_adapter_power_list.
 */
public abstract class CAdapterPowerListBinding extends ViewDataBinding {
  /**
   * Like the other view fields, set once in the constructor and not reassigned, so callers can
   * hold the reference for the row's lifetime.
   */
  @NonNull
  public final TextView fontNum;

  /**
   * The only ImageView here; the others are TextViews.
   */
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvMerit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order fontNum, ivDeviceImg, tvAll, tvMerit, tvName, tvTime must match the
   * implementation's bindings[1] to bindings[6]; swapping two TextViews would still compile but
   * put each reference on the wrong view.
   */
  protected CAdapterPowerListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fontNum, ImageView ivDeviceImg, TextView tvAll, TextView tvMerit, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontNum = fontNum;
    this.ivDeviceImg = ivDeviceImg;
    this.tvAll = tvAll;
    this.tvMerit = tvMerit;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static CAdapterPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated row to root; false uses root only for layout
    // params.
    return ViewDataBinding.<CAdapterPowerListBinding>inflateInternal(inflater, R.layout.c_adapter_power_list, root, attachToRoot, component);
  }

  @NonNull
  public static CAdapterPowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CAdapterPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<CAdapterPowerListBinding>inflateInternal(inflater, R.layout.c_adapter_power_list, null, false, component);
  }

  public static CAdapterPowerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CAdapterPowerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view against this layout id and casts it to
    // this type.
    return (CAdapterPowerListBinding)bind(component, view, R.layout.c_adapter_power_list);
  }
}
