/*
 * Data-binding holder for the m_rest_dialog layout: a countdown progress ring and three text
 * views, exposed as final fields. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and every bind overload ends in
 * ViewDataBinding.bind. The concrete MRestDialogBindingImpl finds the views and passes them up
 * through the protected constructor. No bindable variables are declared, so callers write to the
 * views through the fields directly.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;
import com.evvevik.motion.view.CountdownCircularProgressBar;

/**
 * Holds the views of the m_rest_dialog layout. Each field is assigned once in the constructor
 * and never changes afterwards.
 */
public abstract class MRestDialogBinding extends ViewDataBinding {
  @NonNull
  public final CountdownCircularProgressBar pgView;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSkip;

  /**
   * MRestDialogBindingImpl passes its mapped views in the order pgView, tvDelay, tvName, tvSkip.
   * Three of them are TextViews, so swapping two of those arguments would still compile but would
   * attach the wrong view to a field.
   */
  protected MRestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownCircularProgressBar pgView, TextView tvDelay, TextView tvName, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgView = pgView;
    this.tvDelay = tvDelay;
    this.tvName = tvName;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static MRestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil.getDefaultComponent(), so any app-wide
    // binding component still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MRestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<MRestDialogBinding>inflateInternal(inflater, R.layout.m_rest_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MRestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MRestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and has no
    // parent layout params until the caller adds it.
    return ViewDataBinding.<MRestDialogBinding>inflateInternal(inflater, R.layout.m_rest_dialog, null, false, component);
  }

  public static MRestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MRestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of m_rest_dialog.
    return (MRestDialogBinding)bind(component, view, R.layout.m_rest_dialog);
  }
}
