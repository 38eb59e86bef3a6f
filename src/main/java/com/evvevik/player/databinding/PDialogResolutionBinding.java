/*
 * Declares the typed binding for p_dialog_resolution, exposing one RecyclerView and a bindable
 * ResolutionDialog. The static inflate and bind methods fill in the layout id and default
 * component, then delegate to ViewDataBinding for inflation or lookup. setV is abstract and left
 * to the concrete subclass. getV returns the dialog most recently stored there.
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
 * Binding for R.layout.p_dialog_resolution. The view fields are set once in the constructor.
 */
public abstract class PDialogResolutionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected com.evvevik.player.dialog.ResolutionDialog mV;

  protected PDialogResolutionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.ResolutionDialog v);

  @Nullable
  public com.evvevik.player.dialog.ResolutionDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the view is also added to
    // root.
    return ViewDataBinding.<PDialogResolutionBinding>inflateInternal(inflater, R.layout.p_dialog_resolution, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogResolutionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false are fixed here, so the view comes back detached.
    return ViewDataBinding.<PDialogResolutionBinding>inflateInternal(inflater, R.layout.p_dialog_resolution, null, false, component);
  }

  public static PDialogResolutionBinding bind(@NonNull View view) {
    // Binds an already inflated view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogResolutionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a p_dialog_resolution tree.
    return (PDialogResolutionBinding)bind(component, view, R.layout.p_dialog_resolution);
  }
}
