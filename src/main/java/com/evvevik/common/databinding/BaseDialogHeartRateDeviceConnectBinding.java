/*
 * Declares the abstract binding for the heart-rate device connect dialog layout: one final field
 * for each view with a layout ID, plus the bindable dialog reference mV that subclasses render
 * from. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, and they return the binding for that layout.
 * The Impl subclass maps the views and passes them to the protected constructor, and callers then
 * hand over the dialog through setV.
 */
package com.evvevik.common.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.R;
import com.evvevik.common.dialog.HeartRateDeviceConnectDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseDialogHeartRateDeviceConnectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRetrySearch;

  @NonNull
  public final ImageView ivAdvertIcon;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout layoutAdvert;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final RelativeLayout llEmpty;

  @NonNull
  public final LinearLayout llMockConnect;

  @NonNull
  public final LinearLayout llSearching;

  @NonNull
  public final ProgressBar pbSearching;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The list sits inside this refresh layout, and the Impl toggles the visibility of
   * refreshLayout, not of recyclerView, to show or hide the device list.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAdvertTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvMockConnectAction;

  @NonNull
  public final TextView tvMockDeviceName;

  @NonNull
  public final TextView tvSearchingDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @Bindable
  protected HeartRateDeviceConnectDialog mV;

  /**
   * _localFieldCount is the number of observable slots a subclass may register listeners on. Each
   * view argument is stored without checks in the field of the same name.
   */
  protected BaseDialogHeartRateDeviceConnectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnRetrySearch, ImageView ivAdvertIcon, ImageView ivHelp,
      LinearLayout layoutAdvert, LinearLayout layoutBottomBar, RelativeLayout llEmpty,
      LinearLayout llMockConnect, LinearLayout llSearching, ProgressBar pbSearching,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rlRoot,
      TextView tvAdvertTitle, TextView tvCancel, TextView tvEmptyDesc, TextView tvMockConnectAction,
      TextView tvMockDeviceName, TextView tvSearchingDesc, TextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetrySearch = btnRetrySearch;
    this.ivAdvertIcon = ivAdvertIcon;
    this.ivHelp = ivHelp;
    this.layoutAdvert = layoutAdvert;
    this.layoutBottomBar = layoutBottomBar;
    this.llEmpty = llEmpty;
    this.llMockConnect = llMockConnect;
    this.llSearching = llSearching;
    this.pbSearching = pbSearching;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvCancel = tvCancel;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvMockConnectAction = tvMockConnectAction;
    this.tvMockDeviceName = tvMockDeviceName;
    this.tvSearchingDesc = tvSearchingDesc;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  /**
   * Left to the subclass, which decides whether a new dialog marks bindings dirty and schedules a
   * pass.
   */
  public abstract void setV(@Nullable HeartRateDeviceConnectDialog v);

  @Nullable
  public HeartRateDeviceConnectDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogHeartRateDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingComponent that was set as the default through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHeartRateDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and adds it to root only when attachToRoot
    // is true. It returns the binding created for the inflated view.
    return ViewDataBinding.<BaseDialogHeartRateDeviceConnectBinding>inflateInternal(inflater, R.layout.base_dialog_heart_rate_device_connect, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogHeartRateDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHeartRateDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the caller must
    // add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<BaseDialogHeartRateDeviceConnectBinding>inflateInternal(inflater, R.layout.base_dialog_heart_rate_device_connect, null, false, component);
  }

  public static BaseDialogHeartRateDeviceConnectBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogHeartRateDeviceConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from base_dialog_heart_rate_device_connect,
    // the layout ID passed to bind.
    return (BaseDialogHeartRateDeviceConnectBinding)bind(component, view, R.layout.base_dialog_heart_rate_device_connect);
  }
}
