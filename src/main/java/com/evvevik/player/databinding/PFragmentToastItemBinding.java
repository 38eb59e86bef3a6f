/*
 * Holds the single left toast text of the toast item layout and offers static factories that
 * inflate that layout or attach to an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding to
 * do the work. No variable is declared, so an instance offers only the view reference.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

public abstract class PFragmentToastItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvToastLeft;

  /**
   * The implementing class supplies the text view already found in the layout, along with the
   * count of observables to track.
   */
  protected PFragmentToastItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvToastLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToastLeft = tvToastLeft;
  }

  @NonNull
  public static PFragmentToastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return PFragmentToastItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentToastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. A null root means no parent
    // layout parameters are applied.
    return ViewDataBinding.<PFragmentToastItemBinding>inflateInternal(inflater, R.layout.p_fragment_toast_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentToastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentToastItemBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentToastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the returned root itself.
    return ViewDataBinding.<PFragmentToastItemBinding>inflateInternal(inflater, R.layout.p_fragment_toast_item, null, false, component);
  }

  public static PFragmentToastItemBinding bind(@NonNull View view) {
    return PFragmentToastItemBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentToastItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of the toast item layout.
    return (PFragmentToastItemBinding)bind(component, view, R.layout.p_fragment_toast_item);
  }
}
