/*
 * Typed binding for the layout d_activity_device_train. It holds final references to twenty-three
 * views and four bindable variables: the DeviceTrainActivity in mV and the Boolean flags
 * mIsVisible, mShowElectric and mShowStatusTip. Each variable has a getter here and an abstract
 * setter, so the subclass that implements the setters decides how a new value reaches the views.
 * inflate builds the layout and its binding together, and bind wraps a tree already inflated from
 * the same layout.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evvevik.common.view.HorizontalProgressBarControl;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceResistanceView;
import com.evvevik.device.sportviews.DeviceTrainActivity;

public abstract class DActivityDeviceTrainBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView heartRateProtectionFragment;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivElectricQuantity;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTools;

  @NonNull
  public final FrameLayout layoutjobFinish;

  @NonNull
  public final ProgressBar progressElectricity;

  @NonNull
  public final HorizontalProgressBarControl progressTarget;

  @NonNull
  public final DeviceResistanceView rlControl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvElectricQuantity;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEquipName;

  @NonNull
  public final TextView tvGunPrompt;

  @NonNull
  public final TextView tvLabelElectricity;

  @NonNull
  public final TextView tvReconnect;

  @NonNull
  public final TextView tvStatusDeviceTip;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopMargin;

  /**
   * The three flags are boxed Boolean, so each can be null as well as true or false; code reading
   * them through the getters must handle null before unboxing.
   */
  @Bindable
  protected Boolean mIsVisible;

  @Bindable
  protected Boolean mShowElectric;

  @Bindable
  protected Boolean mShowStatusTip;

  /**
   * Stays null until setV is called.
   */
  @Bindable
  protected DeviceTrainActivity mV;

  /**
   * Parameters follow the order of the fields. Many share the type TextView or ImageView, so a
   * swapped argument in the subclass's call would still compile and bind the wrong view to a
   * field.
   */
  protected DActivityDeviceTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView heartRateProtectionFragment, ImageView ivConnect,
      ImageView ivElectricQuantity, ImageView ivEnd, ImageView ivPause, FrameLayout layoutRoot,
      ConstraintLayout layoutTools, FrameLayout layoutjobFinish, ProgressBar progressElectricity,
      HorizontalProgressBarControl progressTarget, DeviceResistanceView rlControl,
      ScrollView scrollView, TextView tvConnect, TextView tvElectricQuantity, TextView tvEnd,
      TextView tvEquipName, TextView tvGunPrompt, TextView tvLabelElectricity,
      TextView tvReconnect, TextView tvStatusDeviceTip, TextView tvTarget, TextView tvTip,
      TextView tvTopMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateProtectionFragment = heartRateProtectionFragment;
    this.ivConnect = ivConnect;
    this.ivElectricQuantity = ivElectricQuantity;
    this.ivEnd = ivEnd;
    this.ivPause = ivPause;
    this.layoutRoot = layoutRoot;
    this.layoutTools = layoutTools;
    this.layoutjobFinish = layoutjobFinish;
    this.progressElectricity = progressElectricity;
    this.progressTarget = progressTarget;
    this.rlControl = rlControl;
    this.scrollView = scrollView;
    this.tvConnect = tvConnect;
    this.tvElectricQuantity = tvElectricQuantity;
    this.tvEnd = tvEnd;
    this.tvEquipName = tvEquipName;
    this.tvGunPrompt = tvGunPrompt;
    this.tvLabelElectricity = tvLabelElectricity;
    this.tvReconnect = tvReconnect;
    this.tvStatusDeviceTip = tvStatusDeviceTip;
    this.tvTarget = tvTarget;
    this.tvTip = tvTip;
    this.tvTopMargin = tvTopMargin;
  }

  /**
   * Each setter here is abstract; the getters next to them only report the last stored value and
   * change nothing.
   */
  public abstract void setV(@Nullable DeviceTrainActivity v);

  @Nullable
  public DeviceTrainActivity getV() {
    return mV;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  /**
   * Returns null both before setIsVisible is first called and after it is called with null, so the
   * two cases cannot be told apart here.
   */
  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setShowStatusTip(@Nullable Boolean showStatusTip);

  @Nullable
  public Boolean getShowStatusTip() {
    return mShowStatusTip;
  }

  public abstract void setShowElectric(@Nullable Boolean showElectric);

  /**
   * Like the other Boolean getters, a null result means either nothing or null was stored.
   */
  @Nullable
  public Boolean getShowElectric() {
    return mShowElectric;
  }

  @NonNull
  public static DActivityDeviceTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil; when attachToRoot is
    // true the layout root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes to inflateInternal together with R.layout.d_activity_device_train, and
    // the result is typed as this binding.
    return ViewDataBinding.<DActivityDeviceTrainBinding>inflateInternal(inflater, R.layout.d_activity_device_train, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityDeviceTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is inflated detached and gets no layout parameters derived
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityDeviceTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityDeviceTrainBinding>inflateInternal(inflater, R.layout.d_activity_device_train, null, false, component);
  }

  public static DActivityDeviceTrainBinding bind(@NonNull View view) {
    // The view given must come from d_activity_device_train, since the overload below casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityDeviceTrainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DActivityDeviceTrainBinding)bind(component, view, R.layout.d_activity_device_train);
  }
}
