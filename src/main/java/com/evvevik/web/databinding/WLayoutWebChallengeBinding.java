/*
 * Gives typed access to the eleven id'd views of w_layout_web_challenge. It has no bound variable
 * and therefore no setter or getter. The constructor keeps each view reference as given. The
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.w_layout_web_challenge,
 * and the bind overloads reach ViewDataBinding.bind with the same id; the shorter forms supply
 * DataBindingUtil's default component. Callers reach the views only through the public final
 * fields, which never change after construction.
 */
package com.evvevik.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.R;

public abstract class WLayoutWebChallengeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flBottom;

  @NonNull
  public final android.widget.LinearLayout llNoAddress;

  @NonNull
  public final android.widget.LinearLayout llThree;

  @NonNull
  public final android.widget.LinearLayout llTwo;

  @NonNull
  public final android.widget.TextView tvGoAddAddress;

  @NonNull
  public final android.widget.TextView tvOne;

  @NonNull
  public final android.widget.TextView tvThree1;

  @NonNull
  public final android.widget.TextView tvThree2;

  @NonNull
  public final android.widget.TextView tvThree3;

  @NonNull
  public final android.widget.TextView tvTwo1;

  @NonNull
  public final android.widget.TextView tvTwo2;

  protected WLayoutWebChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flBottom, android.widget.LinearLayout llNoAddress, android.widget.LinearLayout llThree, android.widget.LinearLayout llTwo, android.widget.TextView tvGoAddAddress, android.widget.TextView tvOne, android.widget.TextView tvThree1, android.widget.TextView tvThree2, android.widget.TextView tvThree3, android.widget.TextView tvTwo1, android.widget.TextView tvTwo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.llNoAddress = llNoAddress;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.tvGoAddAddress = tvGoAddAddress;
    this.tvOne = tvOne;
    this.tvThree1 = tvThree1;
    this.tvThree2 = tvThree2;
    this.tvThree3 = tvThree3;
    this.tvTwo1 = tvTwo1;
    this.tvTwo2 = tvTwo2;
  }

  /**
   * If root is given, it provides layout params for the inflated root, and attachToRoot true also
   * adds the inflated layout to root.
   */
  @NonNull
  public static WLayoutWebChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WLayoutWebChallengeBinding>inflateInternal(inflater, R.layout.w_layout_web_challenge, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root
   * view.
   */
  @NonNull
  public static WLayoutWebChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WLayoutWebChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WLayoutWebChallengeBinding>inflateInternal(inflater, R.layout.w_layout_web_challenge, null, false, component);
  }

  /**
   * Binds a view that was already inflated from w_layout_web_challenge, passing that layout's id
   * to ViewDataBinding.bind.
   */
  public static WLayoutWebChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WLayoutWebChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    return (WLayoutWebChallengeBinding)bind(component, view, R.layout.w_layout_web_challenge);
  }
}
