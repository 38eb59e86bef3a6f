/*
 * Holds references to the five views with ids in d_dialog_target_train: an ImageView, a plain
 * View, a Lottie animation view and two TextViews. It also holds one loosely typed variable v.
 * Instances come from inflating that layout or from binding a tree already inflated from it, both
 * through DataBindingUtil's default component. DDialogTargetTrainBindingImpl supplies the views
 * and defines setV, so getV only returns the value it stored last.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_dialog_target_train: the views with ids that the module's code reaches.
 */
public abstract class DDialogTargetTrainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.view.View layoutContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieFireworks;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @Bindable
  protected Object mV;

  /**
   * The view arguments arrive in the slot order used by the subclass's binding array. Each is
   * assigned once to a final field.
   */
  protected DDialogTargetTrainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBg, android.view.View layoutContent, com.airbnb.lottie.LottieAnimationView lottieFireworks, android.widget.TextView tvCountdown, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.layoutContent = layoutContent;
    this.lottieFireworks = lottieFireworks;
    this.tvCountdown = tvCountdown;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogTargetTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DDialogTargetTrainBinding>inflateInternal(inflater, R.layout.d_dialog_target_train, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogTargetTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attaching. The caller is responsible for placing the
    // returned root view.
    return ViewDataBinding.<DDialogTargetTrainBinding>inflateInternal(inflater, R.layout.d_dialog_target_train, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogTargetTrainBinding bind(@NonNull View view) {
    // For a view already inflated from d_dialog_target_train. The cast assumes the layout id
    // matches that view.
    return (DDialogTargetTrainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_target_train);
  }
}
