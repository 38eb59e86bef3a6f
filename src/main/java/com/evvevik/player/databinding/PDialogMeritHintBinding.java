/*
 * Abstract binding for the merit hint layout: a checkbox, an avatar image, two clickable text
 * views and a title, plus the v variable typed MeritFullDialog. The constructor fixes the five
 * view references, which the subclass takes from its slot array and passes in the parameter order
 * shown. getV reads mV, which the subclass's setV assigns before requesting a rebind. The static
 * inflate and bind overloads forward to the component-taking ones, using DataBindingUtil's default
 * component and this layout id.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_dialog_merit_hint. The view fields are set once in the constructor.
 */
public abstract class PDialogMeritHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbNotAlertAgain;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvNotStart;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected com.evvevik.player.dialog.MeritFullDialog mV;

  /**
   * The parameter order matters: the subclass passes slots 3, 4, 1, 2 and 5 in this order.
   * Reordering here without changing the subclass would fail a cast or assign the wrong view.
   */
  protected PDialogMeritHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cbNotAlertAgain, android.widget.ImageView ivAvatar, android.widget.TextView tvNotStart, android.widget.TextView tvStart, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbNotAlertAgain = cbNotAlertAgain;
    this.ivAvatar = ivAvatar;
    this.tvNotStart = tvNotStart;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.MeritFullDialog v);

  @Nullable
  public com.evvevik.player.dialog.MeritFullDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogMeritHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMeritHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<PDialogMeritHintBinding>inflateInternal(inflater, R.layout.p_dialog_merit_hint, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogMeritHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMeritHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PDialogMeritHintBinding>inflateInternal(inflater, R.layout.p_dialog_merit_hint, null, false, component);
  }

  public static PDialogMeritHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogMeritHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so only views from p_dialog_merit_hint cast cleanly
    // here.
    return (PDialogMeritHintBinding)bind(component, view, R.layout.p_dialog_merit_hint);
  }
}
