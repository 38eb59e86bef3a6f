/*
 * Exposes the empty-state layout's single LinearLayout as a typed field. It offers static ways to
 * inflate layout_empty or to attach to a tree that is already inflated. Overloads without a
 * component pass DataBindingUtil's default component to their deprecated twins. Those twins call
 * ViewDataBinding.inflateInternal or bind with this layout's id. No variable is declared, so there
 * is no setter or getter.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The concrete subclass passes llEmpty already cast from its mapped array.
   */
  protected LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyBinding>inflateInternal(inflater, R.layout.layout_empty, null, false, component);
  }

  public static LayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_empty. The result is cast to this type.
    return (LayoutEmptyBinding)bind(component, view, R.layout.layout_empty);
  }
}
