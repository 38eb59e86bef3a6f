/*
 * Gives typed access to the h_dialog_ai_enter_guide layout: one final TextView, tvNext, and a
 * bindable AiEnterGuideDialog variable v. setV is abstract so that a subclass can store v and
 * trigger a rebind, while getV only reads the stored field. The static inflate and bind overloads
 * return a binding for this layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogAiEnterGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNext;

  @Bindable
  protected com.evvevik.home.dialog.AiEnterGuideDialog mV;

  /**
   * tvNext is fixed here for the life of the binding, so it must come from this binding's own view
   * tree.
   */
  protected HDialogAiEnterGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNext = tvNext;
  }

  /**
   * An implementation should store v in mV and request a rebind, or the layout will not see the
   * new dialog.
   */
  public abstract void setV(@Nullable com.evvevik.home.dialog.AiEnterGuideDialog v);

  @Nullable
  public com.evvevik.home.dialog.AiEnterGuideDialog getV() {
    return mV;
  }

  @NonNull
  public static HDialogAiEnterGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the view is added to root or only given root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogAiEnterGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogAiEnterGuideBinding>inflateInternal(inflater, R.layout.h_dialog_ai_enter_guide, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogAiEnterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogAiEnterGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent leaves the view detached and without container layout params.
    return ViewDataBinding.<HDialogAiEnterGuideBinding>inflateInternal(inflater, R.layout.h_dialog_ai_enter_guide, null, false, component);
  }

  public static HDialogAiEnterGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogAiEnterGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for view was made for h_dialog_ai_enter_guide.
    return (HDialogAiEnterGuideBinding)bind(component, view, R.layout.h_dialog_ai_enter_guide);
  }
}
