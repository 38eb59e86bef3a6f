/*
 * Declares the typed binding for p_dialog_resolution_item, exposing three views: the
 * ConstraintLayout layoutRoot and the TextViews tvTitle and tvVip. It declares no bindable
 * variable, so callers fill these views directly. The static inflate and bind methods add the
 * layout id and default component and delegate to ViewDataBinding. The views are handed in once
 * through the protected constructor.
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
 * Binding for R.layout.p_dialog_resolution_item. The view fields are set once in the constructor.
 */
public abstract class PDialogResolutionItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvVip;

  protected PDialogResolutionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutRoot, android.widget.TextView tvTitle, android.widget.TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @NonNull
  public static PDialogResolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogResolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is also added to root; either way root supplies
    // layout params.
    return ViewDataBinding.<PDialogResolutionItemBinding>inflateInternal(inflater, R.layout.p_dialog_resolution_item, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogResolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets its layout params later, from whatever container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogResolutionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false are fixed here, so the returned view is detached.
    return ViewDataBinding.<PDialogResolutionItemBinding>inflateInternal(inflater, R.layout.p_dialog_resolution_item, null, false, component);
  }

  public static PDialogResolutionItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogResolutionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a p_dialog_resolution_item tree for the cast to hold.
    return (PDialogResolutionItemBinding)bind(component, view, R.layout.p_dialog_resolution_item);
  }
}
