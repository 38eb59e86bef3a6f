/*
 * Declares the typed handle for the d_fragment_train_model_path_item layout: two public text views
 * and three static factories. Both inflate overloads go through ViewDataBinding.inflateInternal
 * with the default binding component, and bind wraps a view already built from that layout. The
 * concrete subclass fills the fields.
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
 * Binding of d_fragment_train_model_path_item: the views with ids that the module's code reaches.
 */
public abstract class DFragmentTrainModelPathItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The fields are final and set only here, so the subclass must pass the views in the order
   * tvMsg, then tvTitle.
   */
  protected DFragmentTrainModelPathItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMsg, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DFragmentTrainModelPathItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DFragmentTrainModelPathItemBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_path_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and attachToRoot false, so the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static DFragmentTrainModelPathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DFragmentTrainModelPathItemBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_path_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DFragmentTrainModelPathItemBinding bind(@NonNull View view) {
    return (DFragmentTrainModelPathItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_fragment_train_model_path_item);
  }
}
