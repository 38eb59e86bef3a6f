/*
 * Declares typed handles for the views of the p_dialog_video_setting_more layout and the dialog
 * object bound to them. setV is left to a subclass that records the change and schedules a rebind.
 * Each static inflate or bind factory without a component argument forwards to its deprecated
 * overload with DataBindingUtil's default component, so every route ends in inflateInternal or
 * bind with this one layout id. The view fields are final and fixed at construction; only mV
 * changes afterwards.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.dialog.VideoSettingMoreDialog;

public abstract class PDialogVideoSettingMoreBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout layoutTuningResistance;

  @NonNull
  public final TextView tvBarrage;

  @NonNull
  public final TextView tvCastScreen;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVideo;

  @Bindable
  protected VideoSettingMoreDialog mV;

  /**
   * Views are assigned in parameter order. Several parameters share the type TextView, so a caller
   * passing them in the wrong order still compiles but wires the wrong views.
   */
  protected PDialogVideoSettingMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow flow, ImageView ivCheck,
      ConstraintLayout layoutTuningResistance, TextView tvBarrage, TextView tvCastScreen,
      TextView tvFull, TextView tvHint, TextView tvReport, TextView tvShare, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.ivCheck = ivCheck;
    this.layoutTuningResistance = layoutTuningResistance;
    this.tvBarrage = tvBarrage;
    this.tvCastScreen = tvCastScreen;
    this.tvFull = tvFull;
    this.tvHint = tvHint;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvVideo = tvVideo;
  }

  /**
   * Abstract so the subclass can store v in mV and also mark its dirty flags and request a rebind;
   * see the implementation class.
   */
  public abstract void setV(@Nullable VideoSettingMoreDialog v);

  @Nullable
  public VideoSettingMoreDialog getV() {
    // Returns the last value given to setV, or null before any call.
    return mV;
  }

  @NonNull
  public static PDialogVideoSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater uses root only to build layout
    // params and does not add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the framework builds, and the cast relies on that
    // class being a subclass of this one.
    return ViewDataBinding.<PDialogVideoSettingMoreBinding>inflateInternal(inflater, R.layout.p_dialog_video_setting_more, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogVideoSettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoSettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root gets no parent layout params.
    return ViewDataBinding.<PDialogVideoSettingMoreBinding>inflateInternal(inflater, R.layout.p_dialog_video_setting_more, null, false, component);
  }

  public static PDialogVideoSettingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogVideoSettingMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view using the same layout id as the inflate factories, so the
    // result has the same view fields.
    return (PDialogVideoSettingMoreBinding)bind(component, view, R.layout.p_dialog_video_setting_more);
  }
}
