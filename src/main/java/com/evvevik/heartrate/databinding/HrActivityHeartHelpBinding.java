/*
 * Declares the typed handle for the hr_activity_heart_help layout, with five public final view
 * fields and two bindable variables, a HeartHelpActivity and a HeartHelpBean. Getters here read
 * both variables, and abstract setters that an implementing class must supply write them. The
 * static inflate and bind factories resolve this layout's id through ViewDataBinding, using the
 * default component unless one is passed.
 */
package com.evvevik.heartrate.databinding;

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

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.bean.HeartHelpBean;
import com.evvevik.heartrate.heart.HeartHelpActivity;

public abstract class HrActivityHeartHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackHelp;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrimaryAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both variables are null until assigned, and the getters return them as stored.
   */
  @Bindable
  protected HeartHelpActivity mV;

  @Bindable
  protected HeartHelpBean mBean;

  protected HrActivityHeartHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackHelp, ImageView ivTop, TextView tvDescription, TextView tvPrimaryAction,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackHelp = ivBackHelp;
    this.ivTop = ivTop;
    this.tvDescription = tvDescription;
    this.tvPrimaryAction = tvPrimaryAction;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable HeartHelpActivity v);

  @Nullable
  public HeartHelpActivity getV() {
    return mV;
  }

  /**
   * Abstract like setV, so storing the bean and scheduling any view refresh falls to the
   * implementing class.
   */
  public abstract void setBean(@Nullable HeartHelpBean bean);

  @Nullable
  public HeartHelpBean getBean() {
    return mBean;
  }

  @NonNull
  public static HrActivityHeartHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and the inflated root is added to it only when attachToRoot is true.
    return ViewDataBinding.<HrActivityHeartHelpBinding>inflateInternal(inflater, R.layout.hr_activity_heart_help, root, attachToRoot, component);
  }

  @NonNull
  public static HrActivityHeartHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrActivityHeartHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached.
    return ViewDataBinding.<HrActivityHeartHelpBinding>inflateInternal(inflater, R.layout.hr_activity_heart_help, null, false, component);
  }

  public static HrActivityHeartHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrActivityHeartHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding obtained for view under the help layout id to this type.
    return (HrActivityHeartHelpBinding)bind(component, view, R.layout.hr_activity_heart_help);
  }
}
