/*
 * Abstract binding for a dialog layout with one ImageView and one bindable ChallengeRankRuleDialog
 * variable. Its static inflate and bind methods resolve to the library's inflateInternal or bind
 * with this layout id. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent().
 * The concrete subclass supplies setV, which writes mV, and getV reads it back.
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
 * Binding for R.layout.p_dialog_challenge_rank_desc. The view fields are set once in the constructor.
 */
public abstract class PDialogChallengeRankDescBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @Bindable
  protected com.evvevik.player.dialog.ChallengeRankRuleDialog mV;

  protected PDialogChallengeRankDescBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.ChallengeRankRuleDialog v);

  @Nullable
  public com.evvevik.player.dialog.ChallengeRankRuleDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogChallengeRankDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeRankDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogChallengeRankDescBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_rank_desc, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogChallengeRankDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogChallengeRankDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned unattached and
    // without layout params derived from a parent.
    return ViewDataBinding.<PDialogChallengeRankDescBinding>inflateInternal(inflater, R.layout.p_dialog_challenge_rank_desc, null, false, component);
  }

  public static PDialogChallengeRankDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogChallengeRankDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The cast assumes the library returns a binding of
    // this type for it.
    return (PDialogChallengeRankDescBinding)bind(component, view, R.layout.p_dialog_challenge_rank_desc);
  }
}
