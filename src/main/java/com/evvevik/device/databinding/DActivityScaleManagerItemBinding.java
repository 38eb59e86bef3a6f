/*
 * Abstract binding for the scale-manager row layout. It exposes the row's icon ImageView and the
 * bean variable, and its static inflate and bind methods hand back the binding the data-binding
 * library creates for R.layout.d_activity_scale_manager_item. The library produces that object,
 * and subclasses must implement setBean so that it stores into mBean, which getBean reads back.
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
 * Binding of d_activity_scale_manager_item: the views with ids that the module's code reaches.
 */
public abstract class DActivityScaleManagerItemBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass constructor from the bindings array and never reassigned
   * afterwards.
   */
  @NonNull
  public final android.widget.ImageView ivIcon;

  /**
   * Declared as Object, so getBean and setBean accept any type; the subclass casts it when
   * binding.
   */
  @Bindable
  protected Object mBean;

  protected DActivityScaleManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DActivityScaleManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<DActivityScaleManagerItemBinding>inflateInternal(inflater, R.layout.d_activity_scale_manager_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityScaleManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<DActivityScaleManagerItemBinding>inflateInternal(inflater, R.layout.d_activity_scale_manager_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityScaleManagerItemBinding bind(@NonNull View view) {
    return (DActivityScaleManagerItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_scale_manager_item);
  }
}
