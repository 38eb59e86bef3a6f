/*
 * Abstract binding for the music select dialog layout, exposing its list view and the v variable
 * typed MusicSelectDialog. getV returns mV as last stored; setV is abstract, so the concrete
 * binding decides how the value is stored and rebound. The inflate overloads without a component
 * forward with DataBindingUtil's default component to ViewDataBinding.inflateInternal and this
 * layout id. bind wraps a view already inflated from this layout.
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
 * Binding for R.layout.p_dialog_music_select. The view fields are set once in the constructor.
 */
public abstract class PDialogMusicSelectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected com.evvevik.player.dialog.MusicSelectDialog mV;

  protected PDialogMusicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.MusicSelectDialog v);

  @Nullable
  public com.evvevik.player.dialog.MusicSelectDialog getV() {
    // Returns null before setV is called, or after setV(null).
    return mV;
  }

  @NonNull
  public static PDialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, a non-null root only supplies
    // layout parameters.
    return ViewDataBinding.<PDialogMusicSelectBinding>inflateInternal(inflater, R.layout.p_dialog_music_select, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMusicSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached tree without parent layout parameters.
    return ViewDataBinding.<PDialogMusicSelectBinding>inflateInternal(inflater, R.layout.p_dialog_music_select, null, false, component);
  }

  public static PDialogMusicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogMusicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built, so the view must come from
    // p_dialog_music_select for this cast to hold.
    return (PDialogMusicSelectBinding)bind(component, view, R.layout.p_dialog_music_select);
  }
}
