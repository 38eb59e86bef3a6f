/*
 * Abstract binding for one row of the exit feedback list, exposing its single text view. The
 * inflate overloads without a component forward to the component-taking ones with
 * DataBindingUtil's default component. Those call ViewDataBinding.inflateInternal with this row
 * layout. bind wraps a view already inflated from the row layout and casts the result, and no
 * variable field is declared.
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
 * Binding for R.layout.p_dialog_exit_feedback_item. The view fields are set once in the constructor.
 */
public abstract class PDialogExitFeedbackItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  protected PDialogExitFeedbackItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static PDialogExitFeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true the row
    // is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogExitFeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogExitFeedbackItemBinding>inflateInternal(inflater, R.layout.p_dialog_exit_feedback_item, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogExitFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogExitFeedbackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the row detached, with no parent layout parameters.
    return ViewDataBinding.<PDialogExitFeedbackItemBinding>inflateInternal(inflater, R.layout.p_dialog_exit_feedback_item, null, false, component);
  }

  public static PDialogExitFeedbackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogExitFeedbackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must come from the row
    // layout for the cast to hold.
    return (PDialogExitFeedbackItemBinding)bind(component, view, R.layout.p_dialog_exit_feedback_item);
  }
}
