/*
 * Binding type for the base_dialog_calorie_help layout. It exposes no views and no variables
 * beyond the root, so its static factories are its whole API. Each inflate overload either
 * inflates the layout itself or hands off to one that does, filling in DataBindingUtil's default
 * component when the caller gives none. bind wraps a view that was already inflated from this
 * layout.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

public abstract class BaseDialogCalorieHelpBinding extends ViewDataBinding {
  /**
   * Subclasses pass the binding component, the root view and the count of observed local fields
   * straight up to ViewDataBinding.
   */
  protected BaseDialogCalorieHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseDialogCalorieHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCalorieHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout params for the root
    // element while leaving the caller to add the view to it.
    return ViewDataBinding.<BaseDialogCalorieHelpBinding>inflateInternal(inflater, R.layout.base_dialog_calorie_help, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogCalorieHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogCalorieHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes of the root element have no container to resolve
    // against, and the returned view stays detached.
    return ViewDataBinding.<BaseDialogCalorieHelpBinding>inflateInternal(inflater, R.layout.base_dialog_calorie_help, null, false, component);
  }

  public static BaseDialogCalorieHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogCalorieHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from base_dialog_calorie_help, because the layout id
    // decides which binding class is built for it.
    return (BaseDialogCalorieHelpBinding)bind(component, view, R.layout.base_dialog_calorie_help);
  }
}
