/*
 * Declares typed fields for the device details layout and two bindable variables: the hosting
 * DeviceSportFragment as v and a DeviceListBean.Records entry as bean. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.d_fragment_device_details and returns the binding
 * the runtime creates for that layout. Concrete subclasses pass the views to the constructor in
 * the declared order and implement setV and setBean. getV and getBean return the stored values.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DeviceSportFragment;

/**
 * Makes 20 views of the details layout public final fields: three ImageView, two LinearLayout,
 * four plain View and eleven TextView.
 */
public abstract class DFragmentDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llDetailTag;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvHelp;

  /**
   * Declared as an ImageView despite its tv prefix. The subclass changes only its visibility.
   */
  @NonNull
  public final ImageView tvIsMerit;

  /**
   * Plain View fields hold no text. Of these, the subclass sets visibility on tvLine4 and
   * vHelpCenter from bean data.
   */
  @NonNull
  public final View tvLine2;

  @NonNull
  public final View tvLine3;

  @NonNull
  public final View tvLine4;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPeculiarity;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvProducts;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vHelpCenter;

  /**
   * Fragment stored through setV. The subclass passes it to vbClick on six views.
   */
  @Bindable
  protected DeviceSportFragment mV;

  /**
   * Records entry stored through setBean. The subclass reads its cover, productManual, helpCenter
   * and isMerit.
   */
  @Bindable
  protected DeviceListBean.Records mBean;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The 20 views must follow this exact order,
   * because each one is assigned to the field of the same name.
   */
  protected DFragmentDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivConnectStatus, ImageView ivDeviceIcon,
                                          LinearLayout llConnect, LinearLayout llDetailTag,
                                          TextView tvConnectStatus, TextView tvDeviceName,
                                          TextView tvDeviceType, TextView tvHelp, ImageView tvIsMerit,
                                          View tvLine2, View tvLine3, View tvLine4, TextView tvMark,
                                          TextView tvPeculiarity, TextView tvPlay, TextView tvProducts,
                                          TextView tvTip, TextView tvUpdate, TextView tvVersion,
                                          View vHelpCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectStatus = ivConnectStatus;
    this.ivDeviceIcon = ivDeviceIcon;
    this.llConnect = llConnect;
    this.llDetailTag = llDetailTag;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvHelp = tvHelp;
    this.tvIsMerit = tvIsMerit;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvMark = tvMark;
    this.tvPeculiarity = tvPeculiarity;
    this.tvPlay = tvPlay;
    this.tvProducts = tvProducts;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.vHelpCenter = vHelpCenter;
  }

  /**
   * Abstract. The concrete class marks its own dirty bit for v and requests a rebind.
   */
  public abstract void setV(@Nullable DeviceSportFragment v);

  @Nullable
  public DeviceSportFragment getV() {
    return mV;
  }

  /**
   * Abstract. The concrete class marks its own dirty bit for bean and requests a rebind.
   */
  public abstract void setBean(@Nullable DeviceListBean.Records bean);

  @Nullable
  public DeviceListBean.Records getBean() {
    return mBean;
  }

  @NonNull
  public static DFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingUtil component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates d_fragment_device_details under root, if one is given, and attaches to it only when
    // attachToRoot is true.
    return ViewDataBinding.<DFragmentDeviceDetailsBinding>inflateInternal(inflater, R.layout.d_fragment_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static DFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DFragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller has to place the returned root view in a
    // container.
    return ViewDataBinding.<DFragmentDeviceDetailsBinding>inflateInternal(inflater, R.layout.d_fragment_device_details, null, false, component);
  }

  public static DFragmentDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast holds only for a view from
    // d_fragment_device_details.
    return (DFragmentDeviceDetailsBinding)bind(component, view, R.layout.d_fragment_device_details);
  }
}
