/*
 * Declares ten typed view fields and the bound DeviceOtaUpdateActivity for the
 * d_activity_device_update layout, with static factories to inflate it or bind an existing view.
 * The inflate and bind overloads with no component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads reach the library with
 * R.layout.d_activity_device_update, and the library builds the concrete subclass that sets the
 * fields. The fields are final and assigned once in the constructor.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.FontTextView;
import com.evvevik.common.view.SuperCircleView;
import com.evvevik.device.DeviceOtaUpdateActivity;
import com.evvevik.device.R;

public abstract class DActivityDeviceUpdateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llProgress;
    @NonNull
    public final SuperCircleView progress;
    @NonNull
    public final FontTextView tv;
    @NonNull
    public final TextView tvNewVersion;
    @NonNull
    public final TextView tvNowVersion;
    @NonNull
    public final TextView tvOtaHint;
    @NonNull
    public final FontTextView tvProgress;
    @NonNull
    public final TextView tvUpdatTitle;
    @NonNull
    public final TextView tvUpdate;
    @NonNull
    public final TextView tvUpdateContent;
  /**
   * Set only through the subclass's setV; getV hands back this reference and can return null
   * before setV has been called.
   */
  @Bindable
  protected DeviceOtaUpdateActivity mV;
  /**
   * Parameters come in the same order as the fields; the subclass passes them in this order from
   * its bindings array, so reordering either side breaks the mapping.
   */
  protected DActivityDeviceUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llProgress, SuperCircleView progress, FontTextView tv,
      TextView tvNewVersion, TextView tvNowVersion, TextView tvOtaHint, FontTextView tvProgress,
      TextView tvUpdatTitle, TextView tvUpdate, TextView tvUpdateContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgress = llProgress;
    this.progress = progress;
    this.tv = tv;
    this.tvNewVersion = tvNewVersion;
    this.tvNowVersion = tvNowVersion;
    this.tvOtaHint = tvOtaHint;
    this.tvProgress = tvProgress;
    this.tvUpdatTitle = tvUpdatTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
  }
  public abstract void setV(@Nullable com.evvevik.device.DeviceOtaUpdateActivity V);
  @Nullable
  public com.evvevik.device.DeviceOtaUpdateActivity getV() {
    return mV;
  }
  @NonNull
  public static DActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so these overloads behave the same as the deprecated
    // ones given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id is fixed here, so this class can never inflate any other layout.
    return ViewDataBinding.<DActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.d_activity_device_update, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.d_activity_device_update, null, false, bindingComponent);
  }
  public static DActivityDeviceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DActivityDeviceUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the view's binding belongs to a different layout.
    return (DActivityDeviceUpdateBinding)bind(bindingComponent, view, R.layout.d_activity_device_update);
  }
}
