/*
 * Exposes typed fields for thirteen views of the m_video_controller_dialog layout plus one
 * bindable variable, v, of type VideoLandControllerDialog. Callers obtain an instance through
 * inflate, which inflates the layout, or through bind, which wraps an existing root view, and then
 * hand the dialog over through setV. setV is abstract here: the subclass stores the value into mV
 * and schedules a rebind, and getV reads mV back. The view fields are assigned once in the
 * constructor from views the subclass has already resolved.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;
import com.evvevik.motion.dialog.VideoLandControllerDialog;

public abstract class MVideoControllerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlPause;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPlay;

  /**
   * Read by the subclass when it rebinds; setV reports changes to it under the BR.v property id.
   */
  @Bindable
  protected VideoLandControllerDialog mV;

  /**
   * The parameter order must match the order in which the subclass passes its cast views; swapping
   * two views of the same type would still compile but bind the wrong view.
   */
  protected MVideoControllerDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEnd, ImageView ivPause, ImageView ivStart,
      LinearLayout llContainer, LinearLayout llEnd, LinearLayout llPause, LinearLayout llStart,
      RelativeLayout rlEnd, RelativeLayout rlPause, RelativeLayout rlStart, TextView tvContinue,
      TextView tvEnd, TextView tvPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnd = ivEnd;
    this.ivPause = ivPause;
    this.ivStart = ivStart;
    this.llContainer = llContainer;
    this.llEnd = llEnd;
    this.llPause = llPause;
    this.llStart = llStart;
    this.rlEnd = rlEnd;
    this.rlPause = rlPause;
    this.rlStart = rlStart;
    this.tvContinue = tvContinue;
    this.tvEnd = tvEnd;
    this.tvPlay = tvPlay;
  }

  /**
   * The shown implementation stores v, including null, marks it dirty and requests a rebind.
   */
  public abstract void setV(@Nullable VideoLandControllerDialog v);

  @Nullable
  public VideoLandControllerDialog getV() {
    // Returns null until setV has been called.
    return mV;
  }

  @NonNull
  public static MVideoControllerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MVideoControllerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MVideoControllerDialogBinding>inflateInternal(inflater, R.layout.m_video_controller_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MVideoControllerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MVideoControllerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is returned on its own and attached
    // to nothing.
    return ViewDataBinding.<MVideoControllerDialogBinding>inflateInternal(inflater, R.layout.m_video_controller_dialog, null, false, component);
  }

  public static MVideoControllerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MVideoControllerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on view and narrows it to this type.
    return (MVideoControllerDialogBinding)bind(component, view, R.layout.m_video_controller_dialog);
  }
}
