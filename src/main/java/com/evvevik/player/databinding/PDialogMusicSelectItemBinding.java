/*
 * Declares the typed binding for p_dialog_music_select_item, exposing two views, animationView and
 * layoutContent, and a bindable AliPlayerUrlBean. Callers obtain it through the static inflate and
 * bind methods, which fill in the layout id and default component and leave the work to
 * ViewDataBinding. setBean is abstract, so the subclass decides how a new bean is stored and
 * flagged for rebinding. getBean reads the stored field back.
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
 * Binding for R.layout.p_dialog_music_select_item. The view fields are set once in the constructor.
 */
public abstract class PDialogMusicSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View animationView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @Bindable
  protected com.evvevik.player.bean.AliPlayerUrlBean mBean;

  protected PDialogMusicSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View animationView, androidx.constraintlayout.widget.ConstraintLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.layoutContent = layoutContent;
  }

  public abstract void setBean(@Nullable com.evvevik.player.bean.AliPlayerUrlBean bean);

  @Nullable
  public com.evvevik.player.bean.AliPlayerUrlBean getBean() {
    return mBean;
  }

  @NonNull
  public static PDialogMusicSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
    // unless one was installed with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMusicSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it. With true, the view is added to root as well.
    return ViewDataBinding.<PDialogMusicSelectItemBinding>inflateInternal(inflater, R.layout.p_dialog_music_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogMusicSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the item gets no layout params from a container
    // until one adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogMusicSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false is what lets this overload work without any container.
    return ViewDataBinding.<PDialogMusicSelectItemBinding>inflateInternal(inflater, R.layout.p_dialog_music_select_item, null, false, component);
  }

  public static PDialogMusicSelectItemBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogMusicSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a p_dialog_music_select_item tree, since the layout id
    // passed along is fixed.
    return (PDialogMusicSelectItemBinding)bind(component, view, R.layout.p_dialog_music_select_item);
  }
}
