/*
 * Declares the typed handle for one device-detail layout: sixteen view fields (four Flow helpers,
 * six label TextViews and six value TextViews) assigned once by the subclass constructor, plus one
 * bindable DeviceDetailBean. Callers get an instance from an inflate overload, which inflates the
 * layout by resource id, or from bind on a view already inflated from that layout. ViewDataBinding
 * creates the concrete subclass in both cases. setBean is abstract, so the subclass controls how a
 * new bean reaches the views, while getBean only returns the stored field.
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

public abstract class DFragmentDeviceTechnogymBinding extends ViewDataBinding {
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
   * Last bean passed to setBean, or null before any is set; the subclass reads it to choose
   * whether the drag views are shown.
   */
  @Bindable
  protected DeviceDetailBean mBean;

  /**
   * Arguments are stored by name in this order, so the subclass must pass labelDrag and tvDrag in
   * their own positions; a mix-up would apply the bean-driven visibility to the wrong views.
   * _localFieldCount goes to ViewDataBinding.
   */
  protected DFragmentDeviceTechnogymBinding(Object _bindingComponent, View _root,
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

  public abstract void setBean(@Nullable DeviceDetailBean bean);

  @Nullable
  public DeviceDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceTechnogymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceTechnogymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; attachToRoot decides whether the new root view is also added to
    // it.
    return ViewDataBinding.<DFragmentDeviceTechnogymBinding>inflateInternal(inflater, R.layout.d_fragment_device_technogym, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceTechnogymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceTechnogymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<DFragmentDeviceTechnogymBinding>inflateInternal(inflater, R.layout.d_fragment_device_technogym, null, false, component);
  }

  public static DFragmentDeviceTechnogymBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceTechnogymBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a view tree already inflated from this layout; the result is
    // cast to this abstract type.
    return (DFragmentDeviceTechnogymBinding)bind(component, view, R.layout.d_fragment_device_technogym);
  }
}
