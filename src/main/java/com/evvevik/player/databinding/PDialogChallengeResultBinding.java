/*
 * Abstract binding for a dialog layout exposing two TextViews and no variable, so it has no setV
 * or getV. Its static inflate overloads go through inflateInternal with this layout id, and the
 * shorter ones fill in DataBindingUtil.getDefaultComponent(). bind casts whatever the library
 * returns for an existing view.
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
 * Binding for R.layout.p_dialog_challenge_result. The view fields are set once in the constructor.
 */
public abstract class PDialogChallengeResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * _localFieldCount is passed straight to the base class. The two TextViews arrive already looked
   * up by the subclass's constructor.
   */
  protected PDialogChallengeResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRank, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRank = tvRank;
    this.tvTime = tvTime;
  }

  @NonNull
  public static PDialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated root to root, and false
    // only uses root to build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogChallengeResultBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_result, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above but with no parent, so the inflated root gets no layout params from a parent.
    return ViewDataBinding.<PDialogChallengeResultBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_result, null, false, component);
  }

  public static PDialogChallengeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogChallengeResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (PDialogChallengeResultBinding)bind(component, view, R.layout.p_dialog_challenge_result);
  }
}
