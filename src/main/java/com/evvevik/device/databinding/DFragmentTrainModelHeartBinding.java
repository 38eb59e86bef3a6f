/*
 * Holds the single TextView with an id in d_fragment_train_model_heart and a loosely typed
 * variable v. It is created by inflating that layout or by binding an existing tree of it, through
 * DataBindingUtil's default component. DFragmentTrainModelHeartBindingImpl supplies the view and
 * defines setV.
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
 * Binding of d_fragment_train_model_heart: the views with ids that the module's code reaches.
 */
public abstract class DFragmentTrainModelHeartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStart;

  /**
   * Last value given to setV, observable under BR.v.
   */
  @Bindable
  protected Object mV;

  /**
   * The only view is assigned once to a final field.
   */
  protected DFragmentTrainModelHeartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStart = tvStart;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DFragmentTrainModelHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DFragmentTrainModelHeartBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_heart, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DFragmentTrainModelHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the result.
    return ViewDataBinding.<DFragmentTrainModelHeartBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_heart, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DFragmentTrainModelHeartBinding bind(@NonNull View view) {
    // The cast holds only for views inflated from d_fragment_train_model_heart.
    return (DFragmentTrainModelHeartBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_fragment_train_model_heart);
  }
}
