/*
 * Holds typed references to the views of the stair climber layout, plus two bindable variables:
 * the fragment and a device detail bean. The constructor only stores views a concrete subclass has
 * already located, and that subclass implements both setters. The static inflate and bind methods
 * pass the layout id to the library, using the default component unless one is given, and cast the
 * binding it returns. Callers read the variables back through getV and getBean.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceStairClimberFragment;

public abstract class DFragmentDeviceStairClimberBinding extends ViewDataBinding {
  @NonNull
  public final Flow flowData;

  @NonNull
  public final Flow flowLabel;

  @NonNull
  public final Flow flowLabelTime;

  @NonNull
  public final Flow flowTime;

  @NonNull
  public final TextView labelCount;

  @NonNull
  public final TextView labelDistance;

  @NonNull
  public final TextView labelDrag;

  @NonNull
  public final TextView labelFrequency;

  @NonNull
  public final TextView labelKcal;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDrag;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvTime;

  /**
   * Bindable, so it can be set by variable id; getV returns null until the subclass setter stores
   * a value.
   */
  @Bindable
  protected DeviceStairClimberFragment mV;

  /**
   * Read back through getBean; null until setBean runs, and the subclass treats a null bean like
   * one without resistance support.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * Views must arrive in this parameter order, which the subclass matches when casting entries
   * from its slot array.
   */
  protected DFragmentDeviceStairClimberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Flow flowData, Flow flowLabel, Flow flowLabelTime, Flow flowTime,
      TextView labelCount, TextView labelDistance, TextView labelDrag, TextView labelFrequency,
      TextView labelKcal, TextView labelTime, TextView tvCount, TextView tvDistance, TextView tvDrag,
      TextView tvFrequency, TextView tvKcal, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowData = flowData;
    this.flowLabel = flowLabel;
    this.flowLabelTime = flowLabelTime;
    this.flowTime = flowTime;
    this.labelCount = labelCount;
    this.labelDistance = labelDistance;
    this.labelDrag = labelDrag;
    this.labelFrequency = labelFrequency;
    this.labelKcal = labelKcal;
    this.labelTime = labelTime;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvDrag = tvDrag;
    this.tvFrequency = tvFrequency;
    this.tvKcal = tvKcal;
    this.tvTime = tvTime;
  }

  public abstract void setV(@Nullable DeviceStairClimberFragment V);

  @Nullable
  public DeviceStairClimberFragment getV() {
    return mV;
  }

  /**
   * The subclass stores the bean, marks it dirty and requests a rebind, so the drag views follow
   * the new value.
   */
  public abstract void setBean(@Nullable DeviceDetailBean Bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceStairClimberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of the parent, which then only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceStairClimberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate path ends here, carrying the layout id and the given component to
    // the library.
    return ViewDataBinding.<DFragmentDeviceStairClimberBinding>inflateInternal(inflater, R.layout.d_fragment_device_stair_climber, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceStairClimberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceStairClimberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root has no container layout parameters.
    return ViewDataBinding.<DFragmentDeviceStairClimberBinding>inflateInternal(inflater, R.layout.d_fragment_device_stair_climber, null, false, component);
  }

  public static DFragmentDeviceStairClimberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceStairClimberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the library's result to this type.
    return (DFragmentDeviceStairClimberBinding)bind(component, view, R.layout.d_fragment_device_stair_climber);
  }
}
