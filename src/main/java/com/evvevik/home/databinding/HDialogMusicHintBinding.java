/*
 * Declares the typed handle for the h_dialog_music_hint layout: three public views and two
 * bindable variables, a dialog and a BannerBean. The concrete binding owns both setters and turns
 * them into dirty bits, while the getters here just read the stored fields. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout, and bind attaches to an already
 * inflated view; overloads without a component use DataBindingUtil's default one.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogMusicHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * The dialog variable; the concrete setter stores it here before flagging a rebind.
   */
  @Bindable
  protected com.evvevik.home.dialog.MusicHintDialog mV;

  /**
   * The banner data; the concrete binding reads its image from here for ivCover, and a null bean
   * yields a null image.
   */
  @Bindable
  protected com.evvevik.common.bean.BannerBean mBean;

  /**
   * Views come in the subclass's bindings-array order: close icon, cover image, submit text.
   */
  protected HDialogMusicHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivCover, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable com.evvevik.home.dialog.MusicHintDialog v);

  @Nullable
  public com.evvevik.home.dialog.MusicHintDialog getV() {
    return mV;
  }

  /**
   * Abstract so the concrete binding can set its own bean bit and request a rebind; null is
   * allowed.
   */
  public abstract void setBean(@Nullable com.evvevik.common.bean.BannerBean bean);

  @Nullable
  public com.evvevik.common.bean.BannerBean getBean() {
    return mBean;
  }

  @NonNull
  public static HDialogMusicHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the inflated view to root when attachToRoot is true, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogMusicHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogMusicHintBinding>inflateInternal(inflater, R.layout.h_dialog_music_hint, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogMusicHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogMusicHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so nothing is attached; the caller adds getRoot() itself.
    return ViewDataBinding.<HDialogMusicHintBinding>inflateInternal(inflater, R.layout.h_dialog_music_hint, null, false, component);
  }

  public static HDialogMusicHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogMusicHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated h_dialog_music_hint layout; the cast assumes the
    // binding found there has this type.
    return (HDialogMusicHintBinding)bind(component, view, R.layout.h_dialog_music_hint);
  }
}
