/*
 * Abstract binding for a dialog layout with three TextViews and one bindable ChallengeDialog
 * variable. The inflate overloads route to inflateInternal with this layout id, and the bind
 * overloads to the library's bind. The non-deprecated ones supply
 * DataBindingUtil.getDefaultComponent(). setV is left to the concrete subclass, which assigns mV,
 * while getV here only reads it.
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
 * Binding for R.layout.p_dialog_challenge_tip. The view fields are set once in the constructor.
 */
public abstract class PDialogChallengeTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvKnow;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Holds whatever setV last stored, null included. This base class never writes it.
   */
  @Bindable
  protected com.evvevik.player.dialog.ChallengeDialog mV;

  /**
   * The views are passed in the order tvBack, tvKnow, tvTip, and _localFieldCount goes unchanged
   * to the base class.
   */
  protected PDialogChallengeTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBack, android.widget.TextView tvKnow, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBack = tvBack;
    this.tvKnow = tvKnow;
    this.tvTip = tvTip;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.ChallengeDialog v);

  @Nullable
  public com.evvevik.player.dialog.ChallengeDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogChallengeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated view to root, and false
    // uses root only for layout params. Either way the returned object is the binding, not the
    // view.
    return ViewDataBinding.<PDialogChallengeTipBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_tip, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogChallengeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PDialogChallengeTipBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_tip, null, false, component);
  }

  public static PDialogChallengeTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogChallengeTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (PDialogChallengeTipBinding)bind(component, view, R.layout.p_dialog_challenge_tip);
  }
}
