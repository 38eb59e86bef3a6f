/*
 * Abstract binding for the scanning screen. It exposes a single DecoratedBarcodeView and declares
 * no variables. The static inflate and bind methods return the binding the library creates for
 * R.layout.d_activity_scanning, which screen code then uses to reach the barcode view.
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
 * Binding of d_activity_scanning: the views with ids that the module's code reaches.
 */
public abstract class DActivityScanningBinding extends ViewDataBinding {
  /**
   * This is the only view exposed. The screen drives scanning through it directly, since no
   * variable feeds it.
   */
  @NonNull
  public final com.journeyapps.barcodescanner.DecoratedBarcodeView decoratedBarcodeView;

  protected DActivityScanningBinding(Object _bindingComponent, View _root, int _localFieldCount, com.journeyapps.barcodescanner.DecoratedBarcodeView decoratedBarcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decoratedBarcodeView = decoratedBarcodeView;
  }

  @NonNull
  public static DActivityScanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<DActivityScanningBinding>inflateInternal(inflater, R.layout.d_activity_scanning, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityScanningBinding>inflateInternal(inflater, R.layout.d_activity_scanning, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityScanningBinding bind(@NonNull View view) {
    // Looks up the binding for a view that was already inflated from this layout.
    return (DActivityScanningBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_scanning);
  }
}
