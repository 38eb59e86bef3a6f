/*
 * Holds typed references to the views of the base_dialog_ota_update layout and to the two
 * variables the layout binds, an OtaUpdateDialog and a DeviceOtaVerBean. A concrete subclass
 * implements setV and setBean to store the values and schedule a rebind, while the getters here
 * return whatever was last stored. The static inflate methods create an instance by inflating the
 * layout, and the bind methods attach to a view that is already inflated. All of them end in
 * ViewDataBinding with this layout's id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.bean.DeviceOtaVerBean;
import com.evvevik.common.dialog.OtaUpdateDialog;

/**
 * Abstract, so that finding the views and rebinding them happen in a subclass; the seven view
 * fields are final and are set once, in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialogOtaUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value passed to setV and is null until then; the subclass reads it on each
   * rebind to set up the click handling.
   */
  @Bindable
  protected OtaUpdateDialog mV;

  @Bindable
  protected DeviceOtaVerBean mBean;

  /**
   * Receives views that were already located in the inflated hierarchy; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected BaseDialogOtaUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutContent, TextView tvAlias, TextView tvBluetoothName, TextView tvLeft,
      TextView tvModelName, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.tvAlias = tvAlias;
    this.tvBluetoothName = tvBluetoothName;
    this.tvLeft = tvLeft;
    this.tvModelName = tvModelName;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable OtaUpdateDialog v);

  @Nullable
  public OtaUpdateDialog getV() {
    return mV;
  }

  public abstract void setBean(@Nullable DeviceOtaVerBean bean);

  @Nullable
  public DeviceOtaVerBean getBean() {
    return mBean;
  }

  /**
   * Uses the default binding component, and adds the inflated views to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static BaseDialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogOtaUpdateBinding>inflateInternal(inflater, R.layout.base_dialog_ota_update, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static BaseDialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseDialogOtaUpdateBinding>inflateInternal(inflater, R.layout.base_dialog_ota_update, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from base_dialog_ota_update, using the default
   * component.
   */
  @NonNull
  public static BaseDialogOtaUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id to ViewDataBinding.bind and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static BaseDialogOtaUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseDialogOtaUpdateBinding)bind(component, view, R.layout.base_dialog_ota_update);
  }
}
