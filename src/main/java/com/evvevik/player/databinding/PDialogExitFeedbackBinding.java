/*
 * Abstract binding for the exit feedback layout, holding its image view and list and offering
 * static factories. Each inflate overload without a component forwards to the one that takes it,
 * passing DataBindingUtil's default component, and those reach ViewDataBinding.inflateInternal
 * with this layout id. The bind pair wraps an already inflated view the same way and casts the
 * result to this type. No variable field is declared, so there is no getter or setter.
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
 * Binding for R.layout.p_dialog_exit_feedback. The view fields are set once in the constructor.
 */
public abstract class PDialogExitFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCoach;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PDialogExitFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCoach, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoach = ivCoach;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PDialogExitFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogExitFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, a non-null root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<PDialogExitFeedbackBinding>inflateInternal(inflater, R.layout.p_dialog_exit_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogExitFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogExitFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<PDialogExitFeedbackBinding>inflateInternal(inflater, R.layout.p_dialog_exit_feedback, null, false, component);
  }

  public static PDialogExitFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogExitFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built, so the view must come from
    // p_dialog_exit_feedback for this cast to hold.
    return (PDialogExitFeedbackBinding)bind(component, view, R.layout.p_dialog_exit_feedback);
  }
}
