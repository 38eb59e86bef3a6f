/*
 * Declares the typed binding for p_dialog_route_train_finish, exposing two ImageViews, ivFinish
 * and ivStatus, the ConstraintLayout layoutRoot, and a bindable RouteTrainFinishDialog. Callers
 * obtain instances through the static inflate and bind methods, which add the layout id and
 * default component and delegate to ViewDataBinding. setV is abstract, so how a new dialog is
 * stored and rebound is decided by the concrete subclass. getV returns the dialog last stored.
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
 * Binding for R.layout.p_dialog_route_train_finish. The view fields are set once in the constructor.
 */
public abstract class PDialogRouteTrainFinishBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFinish;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  @Bindable
  protected com.evvevik.player.dialog.RouteTrainFinishDialog mV;

  protected PDialogRouteTrainFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivFinish, android.widget.ImageView ivStatus, androidx.constraintlayout.widget.ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinish = ivFinish;
    this.ivStatus = ivStatus;
    this.layoutRoot = layoutRoot;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.RouteTrainFinishDialog v);

  @Nullable
  public com.evvevik.player.dialog.RouteTrainFinishDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogRouteTrainFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogRouteTrainFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the view is also added
    // under root.
    return ViewDataBinding.<PDialogRouteTrainFinishBinding>inflateInternal(inflater, R.layout.p_dialog_route_train_finish, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogRouteTrainFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container layout params come only when the view is later added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogRouteTrainFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false are fixed here, so the returned view is detached.
    return ViewDataBinding.<PDialogRouteTrainFinishBinding>inflateInternal(inflater, R.layout.p_dialog_route_train_finish, null, false, component);
  }

  public static PDialogRouteTrainFinishBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogRouteTrainFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id means the cast holds only for the root of a p_dialog_route_train_finish
    // tree.
    return (PDialogRouteTrainFinishBinding)bind(component, view, R.layout.p_dialog_route_train_finish);
  }
}
