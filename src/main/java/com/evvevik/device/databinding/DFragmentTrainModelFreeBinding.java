/*
 * Holds references to three TextViews from d_fragment_train_model_free and one loosely typed
 * variable v. Instances come from inflating that layout or from binding an already inflated tree
 * of it, through DataBindingUtil's default component. DFragmentTrainModelFreeBindingImpl assigns
 * the views and implements setV, and getV hands back the value setV stored.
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
 * Binding of d_fragment_train_model_free: the views with ids that the module's code reaches.
 */
public abstract class DFragmentTrainModelFreeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDistanceMode;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvTimeMode;

  @Bindable
  protected Object mV;

  /**
   * The three views are stored once in final fields, in the order of the subclass's binding slots.
   */
  protected DFragmentTrainModelFreeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvDistanceMode, android.widget.TextView tvStart, android.widget.TextView tvTimeMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDistanceMode = tvDistanceMode;
    this.tvStart = tvStart;
    this.tvTimeMode = tvTimeMode;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DFragmentTrainModelFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DFragmentTrainModelFreeBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_free, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DFragmentTrainModelFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must add the returned root view.
    return ViewDataBinding.<DFragmentTrainModelFreeBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_free, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DFragmentTrainModelFreeBinding bind(@NonNull View view) {
    // Expects a view from d_fragment_train_model_free, because the cast depends on that layout id.
    return (DFragmentTrainModelFreeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_fragment_train_model_free);
  }
}
