/*
 * Declares typed references to the four TextViews of the video hint dialog layout and the
 * VideoHintDialog bound as v. It also offers static factories that inflate or bind that layout.
 * Every inflate path ends in inflateInternal with R.layout.p_dialog_video_hint, and the overloads
 * that take no component pass DataBindingUtil's default component. A subclass supplies setV, and
 * getV reads the field that setV writes.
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
 * Binding for R.layout.p_dialog_video_hint. The view fields are set once in the constructor.
 */
public abstract class PDialogVideoHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stays null until setV runs. Both getV and the subclass's binding pass read it.
   */
  @Bindable
  protected com.evvevik.player.dialog.VideoHintDialog mV;

  /**
   * The subclass passes the views in exactly this parameter order. _localFieldCount is the count
   * of observed fields the base class tracks, which is 0 for the implementation.
   */
  protected PDialogVideoHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvContent, android.widget.TextView tvSubmit, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.VideoHintDialog v);

  @Nullable
  public com.evvevik.player.dialog.VideoHintDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogVideoHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogVideoHintBinding>inflateInternal(inflater, R.layout.p_dialog_video_hint, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogVideoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogVideoHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and its layout_*
    // attributes have no parent to resolve against. The caller must attach it and give it layout
    // params.
    return ViewDataBinding.<PDialogVideoHintBinding>inflateInternal(inflater, R.layout.p_dialog_video_hint, null, false, component);
  }

  public static PDialogVideoHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogVideoHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a p_dialog_video_hint layout.
    return (PDialogVideoHintBinding)bind(component, view, R.layout.p_dialog_video_hint);
  }
}
