/*
 * Abstract binding for the heart-rate explanation layout, holding its two text views. inflate and
 * bind resolve the concrete binding by this layout's id through ViewDataBinding and the default
 * component, and that binding fills both fields through the protected constructor.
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
 * Binding of d_activity_heart_explain: the views with ids that the module's code reaches.
 */
public abstract class DActivityHeartExplainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvSearchGuide;

  protected DActivityHeartExplainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAdd, android.widget.TextView tvSearchGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are final, so each binding keeps the views found at construction for its whole
    // life.
    this.tvAdd = tvAdd;
    this.tvSearchGuide = tvSearchGuide;
  }

  @NonNull
  public static DActivityHeartExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<DActivityHeartExplainBinding>inflateInternal(inflater, R.layout.d_activity_heart_explain, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityHeartExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityHeartExplainBinding>inflateInternal(inflater, R.layout.d_activity_heart_explain, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityHeartExplainBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast assumes the binding found is of this
    // type.
    return (DActivityHeartExplainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_heart_explain);
  }
}
