/*
 * Gives typed access to the d_fragment_device_row layout through sixteen view fields. There are
 * four Flow helpers, plus six label TextViews and six value TextViews covering count, distance,
 * drag, frequency, kcal and time. Two bindable variables accompany them: the owning
 * DeviceRowFragment and a DeviceDetailBean, the same bean type the power layout's binding uses.
 * The getters read the protected fields, and the setters are abstract. All four inflate overloads
 * reach ViewDataBinding.inflateInternal with this layout, and both bind overloads reach
 * ViewDataBinding.bind, returning a subclass instance that fills every view field.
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
import com.evvevik.device.sportviews.DeviceRowFragment;

public abstract class DFragmentDeviceRowBinding extends ViewDataBinding {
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
   * Holds the fragment last passed to setV, and null before that. getV returns it without any
   * binding work.
   */
  @Bindable
  protected DeviceRowFragment mV;

  /**
   * Holds the bean last passed to setBean, and null before that.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * The view parameters come in alphabetical name order, so flowData is first and tvTime last. A
   * subclass must pass its mapped views in exactly this order, or fields receive the wrong view or
   * fail the cast.
   */
  protected DFragmentDeviceRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flowData, Flow flowLabel, Flow flowLabelTime, Flow flowTime, TextView labelCount,
      TextView labelDistance, TextView labelDrag, TextView labelFrequency, TextView labelKcal,
      TextView labelTime, TextView tvCount, TextView tvDistance, TextView tvDrag,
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

  /**
   * Implemented by the subclass, which decides how storing the fragment affects pending bindings.
   */
  public abstract void setV(@Nullable DeviceRowFragment v);

  @Nullable
  public DeviceRowFragment getV() {
    return mV;
  }

  /**
   * Implemented by the subclass, like setV.
   */
  public abstract void setBean(@Nullable DeviceDetailBean bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent. With attachToRoot true, the inflated root joins
    // the given parent. Otherwise the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.d_fragment_device_row and returns the binding for it as
    // this type.
    return ViewDataBinding.<DFragmentDeviceRowBinding>inflateInternal(inflater, R.layout.d_fragment_device_row, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<DFragmentDeviceRowBinding>inflateInternal(inflater, R.layout.d_fragment_device_row, null, false, component);
  }

  public static DFragmentDeviceRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (DFragmentDeviceRowBinding)bind(component, view, R.layout.d_fragment_device_row);
  }
}
