/*
 * Holds the typed views of the d_item_main_type layout, an image view and a text view, and offers
 * three factories that inflate or bind it using the default binding component. It declares no
 * variables; the subclass looks the views up and passes them to the protected constructor.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_item_main_type: the views with ids that the module's code reaches.
 */
public abstract class DItemMainTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView typeIv;

  @NonNull
  public final android.widget.TextView typeTv;

  /**
   * typeIv is an ImageView and typeTv a TextView; the subclass casts its slots 1 and 2 to match.
   */
  protected DItemMainTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView typeIv, android.widget.TextView typeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeIv = typeIv;
    this.typeTv = typeTv;
  }

  @NonNull
  public static DItemMainTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemMainTypeBinding>inflateInternal(inflater, R.layout.d_item_main_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemMainTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemMainTypeBinding>inflateInternal(inflater, R.layout.d_item_main_type, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view instead of inflating; the cast assumes the library maps the layout id
   * to this class.
   */
  public static DItemMainTypeBinding bind(@NonNull View view) {
    return (DItemMainTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_main_type);
  }
}
