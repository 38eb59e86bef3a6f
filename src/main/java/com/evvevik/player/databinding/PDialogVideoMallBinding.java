/*
 * Declares typed references to the two RelativeLayouts of the video mall dialog layout and the
 * VideoMallDialog bound as v. It offers static inflate and bind factories for that layout. Every
 * inflate path ends in inflateInternal with R.layout.p_dialog_video_mall, and the overloads
 * without a component use DataBindingUtil's default component. A subclass supplies setV, which
 * stores the dialog that getV returns.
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
import com.evvevik.player.dialog.VideoMallDialog;

/**
 * Binding for R.layout.p_dialog_video_mall. The view fields are set once in the constructor.
 */
public abstract class PDialogVideoMallBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout layoutContent;

  @NonNull
  public final android.widget.RelativeLayout layoutRoot;

  /**
   * Null until setV runs.
   */
  @Bindable
  protected VideoMallDialog mV;

  /**
   * _localFieldCount is the number of observed fields that the base class tracks for this binding.
   */
  protected PDialogVideoMallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout layoutContent, android.widget.RelativeLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
  }

  /**
   * An implementation is expected to store v in mV and request a rebind, as the other dialog
   * bindings do.
   */
  public abstract void setV(@Nullable VideoMallDialog v);

  @Nullable
  public VideoMallDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogVideoMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogVideoMallBinding>inflateInternal(inflater, R.layout.p_dialog_video_mall, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogVideoMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root. Its layout_* attributes are
    // not applied until a caller attaches it with params.
    return ViewDataBinding.<PDialogVideoMallBinding>inflateInternal(inflater, R.layout.p_dialog_video_mall, null, false, component);
  }

  public static PDialogVideoMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogVideoMallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a p_dialog_video_mall layout.
    return (PDialogVideoMallBinding)bind(component, view, R.layout.p_dialog_video_mall);
  }
}
