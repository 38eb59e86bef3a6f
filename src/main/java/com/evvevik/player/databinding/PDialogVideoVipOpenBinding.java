/*
 * Holds the four text views of the p_dialog_video_vip_open layout and the dialog object bound to
 * them, with static factories that inflate that layout or bind an existing view to it. Each
 * factory without a component argument forwards to its deprecated overload with DataBindingUtil's
 * default component, so every route ends in inflateInternal or bind with the same layout id. setV
 * is abstract, leaving to the subclass how a new dialog triggers a rebind.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.dialog.VideoVipOpenDialog;

public abstract class PDialogVideoVipOpenBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDayPrice;

  @Bindable
  protected VideoVipOpenDialog mV;

  /**
   * Views are taken positionally as cancel, submit, title and price. All four are TextView, so a
   * swapped argument compiles but binds the wrong view.
   */
  protected PDialogVideoVipOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSubmit, TextView tvTitle, TextView tvVipDayPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvVipDayPrice = tvVipDayPrice;
  }

  public abstract void setV(@Nullable VideoVipOpenDialog v);

  @Nullable
  public VideoVipOpenDialog getV() {
    // Returns the last value given to setV, or null until one is set.
    return mV;
  }

  @NonNull
  public static PDialogVideoVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater uses root only for layout params
    // and does not attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogVideoVipOpenBinding>inflateInternal(inflater, R.layout.p_dialog_video_vip_open, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogVideoVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoVipOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return ViewDataBinding.<PDialogVideoVipOpenBinding>inflateInternal(inflater, R.layout.p_dialog_video_vip_open, null, false, component);
  }

  public static PDialogVideoVipOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogVideoVipOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view, using the same layout id as the inflate factories.
    return (PDialogVideoVipOpenBinding)bind(component, view, R.layout.p_dialog_video_vip_open);
  }
}
