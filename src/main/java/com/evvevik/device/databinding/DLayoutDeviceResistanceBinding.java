/*
 * Holds typed references to the views of the d_layout_device_resistance layout and one bindable
 * variable, v, of type DeviceResistanceView. The static inflate methods create the views, and the
 * bind methods attach to an already inflated root. Both paths go through ViewDataBinding, which
 * locates the views and hands them to the protected constructor. Callers then set v through the
 * abstract setV, whose override in DLayoutDeviceResistanceBindingImpl stores the value and
 * schedules a rebind. getV reads the value back.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.HorizontalProgressBarControl;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceResistanceView;

public abstract class DLayoutDeviceResistanceBinding extends ViewDataBinding {
  public final Flow flowBicycleSlope;

  public final TextView flowLeft;

  public final Flow flowResistance;

  public final TextView flowRight;

  public final Flow flowSlope;

  public final Flow flowSpeed;

  public final TextView flowTvSlope;

  public final TextView flowTvSpeed;

  public final ImageView ivDown;

  public final ImageView ivDownSlopeBicycle;

  public final ImageView ivSlopeDown;

  public final ImageView ivSlopeUp;

  public final ImageView ivUp;

  public final ImageView ivUpSlopeBicycle;

  public final HorizontalProgressBarControl progressBar;

  public final HorizontalProgressBarControl progressBarSlope;

  public final TextView tvBgSlope;

  public final TextView tvBicycleSlopeTitle;

  public final TextView tvResistanceTitle;

  /**
   * tvSlope and the three speed labels are the only views the layout binds.
   * DLayoutDeviceResistanceBindingImpl sets their typeface and passes each speed label with v to
   * vbClick.
   */
  public final TextView tvSlope;

  public final TextView tvSpeed3;

  public final TextView tvSpeed6;

  public final TextView tvSpeed9;

  @Bindable
  protected DeviceResistanceView mV;

  /**
   * Receives views already located by mapBindings. _localFieldCount is the number of observable
   * fields the binding watches. DLayoutDeviceResistanceBindingImpl passes 0, so no field changes
   * are tracked.
   */
  protected DLayoutDeviceResistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flowBicycleSlope, TextView flowLeft, Flow flowResistance, TextView flowRight,
      Flow flowSlope, Flow flowSpeed, TextView flowTvSlope, TextView flowTvSpeed, ImageView ivDown,
      ImageView ivDownSlopeBicycle, ImageView ivSlopeDown, ImageView ivSlopeUp, ImageView ivUp,
      ImageView ivUpSlopeBicycle, HorizontalProgressBarControl progressBar,
      HorizontalProgressBarControl progressBarSlope, TextView tvBgSlope,
      TextView tvBicycleSlopeTitle, TextView tvResistanceTitle, TextView tvSlope, TextView tvSpeed3,
      TextView tvSpeed6, TextView tvSpeed9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowBicycleSlope = flowBicycleSlope;
    this.flowLeft = flowLeft;
    this.flowResistance = flowResistance;
    this.flowRight = flowRight;
    this.flowSlope = flowSlope;
    this.flowSpeed = flowSpeed;
    this.flowTvSlope = flowTvSlope;
    this.flowTvSpeed = flowTvSpeed;
    this.ivDown = ivDown;
    this.ivDownSlopeBicycle = ivDownSlopeBicycle;
    this.ivSlopeDown = ivSlopeDown;
    this.ivSlopeUp = ivSlopeUp;
    this.ivUp = ivUp;
    this.ivUpSlopeBicycle = ivUpSlopeBicycle;
    this.progressBar = progressBar;
    this.progressBarSlope = progressBarSlope;
    this.tvBgSlope = tvBgSlope;
    this.tvBicycleSlopeTitle = tvBicycleSlopeTitle;
    this.tvResistanceTitle = tvResistanceTitle;
    this.tvSlope = tvSlope;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed6 = tvSpeed6;
    this.tvSpeed9 = tvSpeed9;
  }

  /**
   * Abstract. The override in DLayoutDeviceResistanceBindingImpl stores the value, sets dirty bit
   * 0x1 and requests a rebind, so the click bindings pick up the new v on the next pass.
   */
  public abstract void setV(@Nullable DeviceResistanceView v);

  @Nullable
  public DeviceResistanceView getV() {
    return mV;
  }

  /**
   * Uses the DataBindingComponent registered as default on DataBindingUtil, which is null unless
   * the app set one. The view is attached to root only when attachToRoot is true.
   */
  @NonNull
  public static DLayoutDeviceResistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component and inflates d_layout_device_resistance under root,
   * returning the binding for the new views.
   */
  @NonNull
  @Deprecated
  public static DLayoutDeviceResistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DLayoutDeviceResistanceBinding>inflateInternal(inflater, R.layout.d_layout_device_resistance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. Layout params the root declares for a parent
   * are not applied, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DLayoutDeviceResistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutDeviceResistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DLayoutDeviceResistanceBinding>inflateInternal(inflater, R.layout.d_layout_device_resistance, null, false, component);
  }

  /**
   * Binds to a view already inflated from d_layout_device_resistance instead of inflating a new
   * one.
   */
  @NonNull
  public static DLayoutDeviceResistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutDeviceResistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that ViewDataBinding.bind returns this layout's binding for the given
    // layout id.
    return (DLayoutDeviceResistanceBinding)bind(component, view, R.layout.d_layout_device_resistance);
  }
}
