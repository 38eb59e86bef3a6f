/*
 * Exposes the weight dialog's views as final fields: a HorizontalScaleRulerView plus three
 * TextViews. It also holds the bindable dialog reference mV, which getV reads. The static
 * factories inflate or bind R.layout.c_dialog_power_test_weight through ViewDataBinding and cast
 * the result to this type. CDialogPowerTestWeightBindingImpl fills the fields and implements setV.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calderel.scalruerview.HorizontalScaleRulerView;

import com.evvevik.course.R;

/**
 * Base for c_dialog_power_test_weight.
 */
public abstract class CDialogPowerTestWeightBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScaleRulerView scaleWeight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerTestWeightDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerTestWeightDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerTestWeightDialog getV() {
    return mV;
  }

  /**
   * Parameter order mirrors the subclass's binding slots 1 to 4, so reordering either side swaps
   * which view each field holds.
   */
  protected CDialogPowerTestWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScaleRulerView scaleWeight, TextView tvLeft, TextView tvRight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scaleWeight = scaleWeight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static CDialogPowerTestWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, a non-null root still
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CDialogPowerTestWeightBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_weight, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerTestWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, equivalent to passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CDialogPowerTestWeightBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_weight, null, false, component);
  }

  public static CDialogPowerTestWeightBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout; the default component is supplied
    // here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerTestWeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (CDialogPowerTestWeightBinding)bind(component, view, R.layout.c_dialog_power_test_weight);
  }
}
