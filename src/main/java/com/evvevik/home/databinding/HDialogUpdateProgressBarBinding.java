/*
 * Gives typed access to the progress bar in the h_dialog_update_progress_bar layout. The binding
 * is built either by inflating that layout or by attaching to a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id, and the overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;
import com.evvevik.home.views.HorizontalProgressBarWithNumber;

@SuppressWarnings("unchecked")
public abstract class HDialogUpdateProgressBarBinding extends ViewDataBinding {
  /**
   * Set once in the constructor to the view found for the progressBar id, and final, so this
   * binding always points at that same widget.
   */
  @NonNull
  public final HorizontalProgressBarWithNumber progressBar;

  protected HDialogUpdateProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalProgressBarWithNumber progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static HDialogUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with a null root the flag has no
    // effect and no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogUpdateProgressBarBinding>inflateInternal(inflater, R.layout.h_dialog_update_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogUpdateProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add binding.getRoot() to a
    // container itself.
    return ViewDataBinding.<HDialogUpdateProgressBarBinding>inflateInternal(inflater, R.layout.h_dialog_update_progress_bar, null, false, component);
  }

  public static HDialogUpdateProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogUpdateProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated h_dialog_update_progress_bar layout for the cast to
    // this type to hold.
    return (HDialogUpdateProgressBarBinding)bind(component, view, R.layout.h_dialog_update_progress_bar);
  }
}
