/*
 * Abstract binding type for the bar view layout, exposing only its RecyclerView as a final field;
 * there are no variables. The static overloads inflate or bind R.layout.p_view_bar, either with
 * the default DataBindingComponent or with a component passed in through the deprecated forms.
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
 * Binding for R.layout.p_view_bar. The view fields are set once in the constructor.
 */
public abstract class PViewBarBinding extends ViewDataBinding {
  /**
   * The binding writes nothing to this view, so any adapter and layout manager must be set by the
   * code that holds the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PViewBarBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PViewBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PViewBarBinding>inflateInternal(inflater, R.layout.p_view_bar, root, attachToRoot, component);
  }

  @NonNull
  public static PViewBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PViewBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return ViewDataBinding.<PViewBarBinding>inflateInternal(inflater, R.layout.p_view_bar, null, false, component);
  }

  public static PViewBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PViewBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a p_view_bar inflation for the cast to hold.
    return (PViewBarBinding)bind(component, view, R.layout.p_view_bar);
  }
}
