/*
 * Gives typed access to the title, the RecyclerView and the cancel button of the vb_dialog_list
 * layout, and creates bindings for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.vb_dialog_list, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). bind wraps an already inflated tree.
 * VbDialogListBindingImpl supplies the three views through the protected constructor, and the
 * fields never change afterwards.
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
 * Views of vb_dialog_list, a title above a list and a cancel button.
 */
public abstract class VbDialogListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * The subclass passes 0 for _localFieldCount, so the base class tracks no observable fields for
   * this layout.
   */
  protected VbDialogListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static VbDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only lends layout params and a parent when given; when it is null attachToRoot has
    // nothing to attach to.
    return ViewDataBinding.<VbDialogListBinding>inflateInternal(inflater, R.layout.vb_dialog_list, root, attachToRoot, component);
  }

  @NonNull
  public static VbDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbDialogListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is detached from any parent, so the caller decides where the list dialog's views
    // go.
    return ViewDataBinding.<VbDialogListBinding>inflateInternal(inflater, R.layout.vb_dialog_list, null, false, component);
  }

  public static VbDialogListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbDialogListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding only if view is the root of a vb_dialog_list tree, otherwise the cast
    // fails.
    return (VbDialogListBinding)bind(component, view, R.layout.vb_dialog_list);
  }
}
