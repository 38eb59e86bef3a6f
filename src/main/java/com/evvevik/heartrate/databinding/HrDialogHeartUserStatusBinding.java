/*
 * Gives typed access to the level list and the cancel and confirm labels of the
 * hr_dialog_heart_user_status layout, and holds one bindable variable, v, a HeartUserStatusDialog.
 * The static inflate and bind methods go through ViewDataBinding to get the concrete binding for
 * this layout id, while setV is left to that concrete class to mark its dirty bits.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_dialog_heart_user_status layout (generated form).
 */
public abstract class HrDialogHeartUserStatusBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLevels;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * Last value given to setV, null until then; read by the concrete class on each rebind and
   * returned unchanged by getV.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.HeartUserStatusDialog mV;

  /**
   * Views come in the subclass's slot order; _localFieldCount is passed on to ViewDataBinding as
   * the count of observed fields.
   */
  protected HrDialogHeartUserStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvLevels, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLevels = rvLevels;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Abstract because only the concrete binding owns the dirty bit for v.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartUserStatusDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartUserStatusDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; the caller adds the returned
    // root view.
    return ViewDataBinding.<HrDialogHeartUserStatusBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_user_status, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartUserStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<HrDialogHeartUserStatusBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_user_status, null, false, component);
  }

  public static HrDialogHeartUserStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartUserStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from hr_dialog_heart_user_status, the
    // layout id used for the lookup.
    return (HrDialogHeartUserStatusBinding)bind(component, view, R.layout.hr_dialog_heart_user_status);
  }
}
