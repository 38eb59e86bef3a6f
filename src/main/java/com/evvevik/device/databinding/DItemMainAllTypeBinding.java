/*
 * Binds the d_item_main_all_type layout to a typed object holding a nested RecyclerView and a
 * type-name text view, with no bindable variables. Its static factories inflate the layout through
 * ViewDataBinding.inflateInternal or wrap a view already inflated from it, always with the default
 * binding component.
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
 * Binding of d_item_main_all_type: the views with ids that the module's code reaches.
 */
public abstract class DItemMainAllTypeBinding extends ViewDataBinding {
  /**
   * A RecyclerView field rather than a TextView, so the subclass must cast slot 1 to that type.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItemTypeRecycler;

  @NonNull
  public final android.widget.TextView tvItemTypeName;

  protected DItemMainAllTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvItemTypeRecycler, android.widget.TextView tvItemTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItemTypeRecycler = rvItemTypeRecycler;
    this.tvItemTypeName = tvItemTypeName;
  }

  @NonNull
  public static DItemMainAllTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemMainAllTypeBinding>inflateInternal(inflater, R.layout.d_item_main_all_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemMainAllTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemMainAllTypeBinding>inflateInternal(inflater, R.layout.d_item_main_all_type, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemMainAllTypeBinding bind(@NonNull View view) {
    return (DItemMainAllTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_main_all_type);
  }
}
