/*
 * Declares the typed view holder for the s_fragment_material layout, whose only exposed view is
 * the CardView in cardView. It has no bindable variable. Callers use inflate, with or without a
 * parent, or bind on an existing view, and the concrete subclass passes the root CardView to this
 * constructor.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share.R;

public abstract class SFragmentMaterialBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * cardView is the layout root, which the subclass takes from slot 0.
   */
  protected SFragmentMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * Uses the default component. root supplies layout parameters and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static SFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SFragmentMaterialBinding>inflateInternal(inflater, R.layout.s_fragment_material, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static SFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SFragmentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SFragmentMaterialBinding>inflateInternal(inflater, R.layout.s_fragment_material, null, false, component);
  }

  /**
   * The view must come from s_fragment_material, because the component overload casts the result
   * to this type.
   */
  public static SFragmentMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SFragmentMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (SFragmentMaterialBinding)bind(component, view, R.layout.s_fragment_material);
  }
}
