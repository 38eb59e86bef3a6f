/*
 * Gives typed access to the title, content, cancel and confirm text views of the vb_dialog_hint
 * layout, and creates bindings for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, filling in the default binding component
 * when the caller gives none. bind wraps a view tree that was already inflated from this layout.
 * The four fields are set once, by the constructor that VbDialogHintBindingImpl calls with the
 * views it found by id.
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
 * Views of vb_dialog_hint, a title, a message and two buttons.
 */
public abstract class VbDialogHintBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvAffirm;

  /**
   * The views arrive already found and cast by the subclass, which passes 0 for _localFieldCount
   * because the layout observes no fields.
   */
  protected VbDialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.TextView tvCancel, android.widget.TextView tvAffirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvAffirm = tvAffirm;
  }

  @NonNull
  public static VbDialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbDialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root the layout is inflated without a parent, so the XML root gets no parent
    // layout params; attachToRoot only takes effect when root is given.
    return ViewDataBinding.<VbDialogHintBinding>inflateInternal(inflater, R.layout.vb_dialog_hint, root, attachToRoot, component);
  }

  @NonNull
  public static VbDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VbDialogHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it, as VBDialog does through setContentView.
    return ViewDataBinding.<VbDialogHintBinding>inflateInternal(inflater, R.layout.vb_dialog_hint, null, false, component);
  }

  public static VbDialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VbDialogHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a vb_dialog_hint tree; the layout id picks the
    // matching binding class.
    return (VbDialogHintBinding)bind(component, view, R.layout.vb_dialog_hint);
  }
}
