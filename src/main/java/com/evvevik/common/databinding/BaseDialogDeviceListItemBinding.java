/*
 * Binding contract for one row of the device list dialog, inflated from
 * base_dialog_device_list_item. It exposes six views of the row as non-null final fields, each
 * assigned once in the constructor. It also holds two bindable variables: the DeviceListDialog and
 * a DeviceListBean.Records entry for the row. Subclasses implement setV and setBean, and the
 * static inflate and bind factories resolve through this one layout id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.common.R;
import com.evvevik.common.dialog.DeviceListDialog;

public abstract class BaseDialogDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final LinearLayout layoutHeartRateCoachTag;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final ImageView tvMerit;

  @Bindable
  protected DeviceListDialog mV;

  /**
   * Row data last passed to setBean; null until set, and getBean returns it as stored.
   */
  @Bindable
  protected DeviceListBean.Records mBean;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged and sizes its table of observed
   * fields.
   */
  protected BaseDialogDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImg, LinearLayout layoutHeartRateCoachTag, RelativeLayout rlContent,
      TextView tvDeviceName, TextView tvDeviceType, ImageView tvMerit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.layoutHeartRateCoachTag = layoutHeartRateCoachTag;
    this.rlContent = rlContent;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvMerit = tvMerit;
  }

  public abstract void setV(@Nullable DeviceListDialog v);

  @Nullable
  public DeviceListDialog getV() {
    return mV;
  }

  public abstract void setBean(@Nullable DeviceListBean.Records bean);

  @Nullable
  public DeviceListBean.Records getBean() {
    return mBean;
  }

  /**
   * With a parent and attachToRoot false, the row's layout_ attributes are resolved against that
   * parent without adding the row to it, which is the form a RecyclerView item view needs.
   */
  @NonNull
  public static BaseDialogDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogDeviceListItemBinding>inflateInternal(inflater, R.layout.base_dialog_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout_ attributes are dropped, so a row made this way may not
    // size as its layout declares.
    return ViewDataBinding.<BaseDialogDeviceListItemBinding>inflateInternal(inflater, R.layout.base_dialog_device_list_item, null, false, component);
  }

  public static BaseDialogDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a base_dialog_device_list_item hierarchy; the cast narrows the
    // result to this type.
    return (BaseDialogDeviceListItemBinding)bind(component, view, R.layout.base_dialog_device_list_item);
  }
}
