/*
 * Declares the typed view holder for the s_dialog_change_bg layout: three final views (a
 * RecyclerView and two TextViews) plus a bindable ChangeBgDialog in mV. Instances come from the
 * static inflate overloads or from bind on an existing view. The concrete subclass fills the view
 * fields and implements setV, which is the only writer of mV in the shown code.
 */
package com.evvevik.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.share.R;
import com.evvevik.share.dialog.ChangeBgDialog;

public abstract class SDialogChangeBgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected ChangeBgDialog mV;

  /**
   * The view fields are final and are set once here from the subclass's slot array.
   */
  protected SDialogChangeBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageRv, TextView titleTv, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRv = imageRv;
    this.titleTv = titleTv;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The subclass stores the dialog, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setV(@Nullable ChangeBgDialog v);

  @Nullable
  public ChangeBgDialog getV() {
    return mV;
  }

  /**
   * Uses the default component. When attachToRoot is false, the view only receives root's layout
   * parameters.
   */
  @NonNull
  public static SDialogChangeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SDialogChangeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SDialogChangeBgBinding>inflateInternal(inflater, R.layout.s_dialog_change_bg, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is returned detached.
   */
  @NonNull
  public static SDialogChangeBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SDialogChangeBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SDialogChangeBgBinding>inflateInternal(inflater, R.layout.s_dialog_change_bg, null, false, component);
  }

  /**
   * Requires a view inflated from s_dialog_change_bg, because the component overload casts the
   * result to this type.
   */
  public static SDialogChangeBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SDialogChangeBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (SDialogChangeBgBinding)bind(component, view, R.layout.s_dialog_change_bg);
  }
}
