/*
 * Gives typed access to the progress bar and message text of the vb_layout_loading layout, which
 * VBLoadingDialog uses as its content. All inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.vb_layout_loading, supplying the default binding component when none is passed.
 * bind wraps an existing tree from the same layout. The two fields are filled once by the
 * constructor that VbLayoutLoadingBindingImpl calls.
 */
package com.v.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v.base.R;

/**
 * Views of vb_layout_loading, the loading dialog.
 */
public abstract class VbLayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView tvMsg;

  /**
   * The subclass hands over views it has already cast and passes 0 for _localFieldCount, as no
   * fields are observed.
   */
  protected VbLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, android.widget.TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static VbLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot has no effect and the loading layout gets no parent layout
    // params.
    return ViewDataBinding.<VbLayoutLoadingBinding>inflateInternal(inflater, R.layout.vb_layout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static VbLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is the overload VBDialog's generic inflation can reach with a null parent and no
    // attachment, leaving the root for setContentView.
    return ViewDataBinding.<VbLayoutLoadingBinding>inflateInternal(inflater, R.layout.vb_layout_loading, null, false, component);
  }

  public static VbLayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbLayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from vb_layout_loading.
    return (VbLayoutLoadingBinding)bind(component, view, R.layout.vb_layout_loading);
  }
}
