/*
 * Abstract binding for the d_activity_user_device_details layout. It keeps final references to the
 * views the layout exposes, plus two bindable variables: the screen's UserDeviceDetailActivity and
 * one DeviceListBean.Records entry. Static factories produce a concrete instance in one of two
 * ways: inflate builds the views from the layout resource, and bind wraps a root view that already
 * exists. In both cases the concrete subclass hands the views to the constructor positionally.
 * After creation, setV and setBean supply the data, and the subclass applies it to the views on
 * its next binding pass.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.R;
import com.evvevik.device.UserDeviceDetailActivity;

/**
 * Subclasses must implement setV and setBean. The getters here only read the stored fields, so a
 * value is visible through getV or getBean as soon as the setter has assigned it, before any
 * rebind has run.
 */
public abstract class DActivityUserDeviceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConnectStatus;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivElectricity;

  @NonNull
  public final ImageView ivOfflineDataClose;

  @NonNull
  public final ImageView ivRateWarningBack;

  @NonNull
  public final ImageView ivStatusRate;

  @NonNull
  public final Layer layerConnectStatus;

  @NonNull
  public final ConstraintLayout layerFunction;

  @NonNull
  public final LinearLayout layoutOfflineData;

  @NonNull
  public final LinearLayout layoutResistance;

  @NonNull
  public final ConstraintLayout layoutTools;

  @NonNull
  public final ConstraintLayout layoutWifi;

  @NonNull
  public final LinearLayout llDetailTag;

  @NonNull
  public final ProgressBar progressElectricity;

  @NonNull
  public final RelativeLayout rlProgressElectricity;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvElectricity;

  /**
   * Besides receiving a click handler, this view is hidden together with vHelpCenter when the
   * bean's helpCenter is non-null and empty. It is shown otherwise.
   */
  @NonNull
  public final TextView tvHelp;

  /**
   * Declared as an ImageView. Its visibility follows bean.isMerit() == 1: VISIBLE on a match, GONE
   * otherwise, including when no bean is set.
   */
  @NonNull
  public final ImageView tvIsMerit;

  @NonNull
  public final View tvLine0;

  @NonNull
  public final View tvLine1;

  @NonNull
  public final View tvLine2;

  @NonNull
  public final View tvLine3;

  /**
   * Hidden together with tvProducts when the bean's productManual is non-null and isEmpty() is
   * true. A null productManual keeps both visible.
   */
  @NonNull
  public final View tvLine4;

  @NonNull
  public final View tvLineRate;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvOfflineData;

  @NonNull
  public final TextView tvOfflineDataGet;

  @NonNull
  public final TextView tvPeculiarity;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvProducts;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateDesc;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvRateWarning;

  @NonNull
  public final TextView tvRateWarningLimit;

  @NonNull
  public final TextView tvRateWarningStatus;

  @NonNull
  public final TextView tvResistance;

  @NonNull
  public final TextView tvResistanceStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUnBind;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeightSet;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiState;

  /**
   * Shares its visibility value with tvHelp, so the two always appear or disappear together after
   * a bean pass.
   */
  @NonNull
  public final View vHelpCenter;

  /**
   * Read by the subclass only when it passes click handling to vbClick. A null value is accepted
   * and passed along unchanged.
   */
  @Bindable
  protected UserDeviceDetailActivity mV;

  /**
   * Source of the cover image, helpCenter, productManual and merit values. When it is null, the
   * strings stay null and the derived flags stay false during binding.
   */
  @Bindable
  protected DeviceListBean.Records mBean;

  /**
   * Arguments arrive in a fixed order that must match the positional casts in the subclass.
   * Changing the order on one side only would store a view in the wrong field or fail a cast.
   * _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected DActivityUserDeviceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConnectStatus, ImageView ivDeviceIcon,
      ImageView ivElectricity, ImageView ivOfflineDataClose, ImageView ivRateWarningBack,
      ImageView ivStatusRate, Layer layerConnectStatus, ConstraintLayout layerFunction,
      LinearLayout layoutOfflineData, LinearLayout layoutResistance, ConstraintLayout layoutTools,
      ConstraintLayout layoutWifi, LinearLayout llDetailTag, ProgressBar progressElectricity,
      RelativeLayout rlProgressElectricity, TextView tvConnectStatus, TextView tvDeviceName,
      TextView tvDeviceType, TextView tvElectricity, TextView tvHelp, ImageView tvIsMerit,
      View tvLine0, View tvLine1, View tvLine2, View tvLine3, View tvLine4, View tvLineRate,
      TextView tvMark, TextView tvOfflineData, TextView tvOfflineDataGet, TextView tvPeculiarity,
      TextView tvPlay, TextView tvProducts, TextView tvRate, TextView tvRateDesc,
      TextView tvRateUnit, TextView tvRateWarning, TextView tvRateWarningLimit,
      TextView tvRateWarningStatus, TextView tvResistance, TextView tvResistanceStatus,
      TextView tvTip, TextView tvUnBind, TextView tvUpdate, TextView tvVersion, TextView tvWeightSet,
      TextView tvWifi, TextView tvWifiState, View vHelpCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConnectStatus = ivConnectStatus;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivElectricity = ivElectricity;
    this.ivOfflineDataClose = ivOfflineDataClose;
    this.ivRateWarningBack = ivRateWarningBack;
    this.ivStatusRate = ivStatusRate;
    this.layerConnectStatus = layerConnectStatus;
    this.layerFunction = layerFunction;
    this.layoutOfflineData = layoutOfflineData;
    this.layoutResistance = layoutResistance;
    this.layoutTools = layoutTools;
    this.layoutWifi = layoutWifi;
    this.llDetailTag = llDetailTag;
    this.progressElectricity = progressElectricity;
    this.rlProgressElectricity = rlProgressElectricity;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvElectricity = tvElectricity;
    this.tvHelp = tvHelp;
    this.tvIsMerit = tvIsMerit;
    this.tvLine0 = tvLine0;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvLine3 = tvLine3;
    this.tvLine4 = tvLine4;
    this.tvLineRate = tvLineRate;
    this.tvMark = tvMark;
    this.tvOfflineData = tvOfflineData;
    this.tvOfflineDataGet = tvOfflineDataGet;
    this.tvPeculiarity = tvPeculiarity;
    this.tvPlay = tvPlay;
    this.tvProducts = tvProducts;
    this.tvRate = tvRate;
    this.tvRateDesc = tvRateDesc;
    this.tvRateUnit = tvRateUnit;
    this.tvRateWarning = tvRateWarning;
    this.tvRateWarningLimit = tvRateWarningLimit;
    this.tvRateWarningStatus = tvRateWarningStatus;
    this.tvResistance = tvResistance;
    this.tvResistanceStatus = tvResistanceStatus;
    this.tvTip = tvTip;
    this.tvUnBind = tvUnBind;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
    this.tvWeightSet = tvWeightSet;
    this.tvWifi = tvWifi;
    this.tvWifiState = tvWifiState;
    this.vHelpCenter = vHelpCenter;
  }

  /**
   * The subclass stores the value, marks its dirty bit and schedules a rebind. The views are not
   * touched until executeBindings runs.
   */
  public abstract void setV(@Nullable UserDeviceDetailActivity v);

  @Nullable
  public UserDeviceDetailActivity getV() {
    return mV;
  }

  public abstract void setBean(@Nullable DeviceListBean.Records bean);

  @Nullable
  public DeviceListBean.Records getBean() {
    return mBean;
  }

  /**
   * Convenience overload that uses DataBindingUtil's default component. root and attachToRoot keep
   * their LayoutInflater meaning, so with attachToRoot false the parent is used only for layout
   * parameters.
   */
  @NonNull
  public static DActivityUserDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityUserDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.d_activity_user_device_details and returns the binding
    // created for that layout, typed through the explicit type argument.
    return ViewDataBinding.<DActivityUserDeviceDetailsBinding>inflateInternal(inflater, R.layout.d_activity_user_device_details, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityUserDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityUserDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<DActivityUserDeviceDetailsBinding>inflateInternal(inflater, R.layout.d_activity_user_device_details, null, false, component);
  }

  /**
   * Use this when the layout's views already exist. The view passed in must be this layout's root,
   * because the layout id is what selects the binding.
   */
  public static DActivityUserDeviceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityUserDeviceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type. A view from
    // another layout would not produce this binding.
    return (DActivityUserDeviceDetailsBinding)bind(component, view, R.layout.d_activity_user_device_details);
  }
}
