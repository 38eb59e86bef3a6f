/*
 * Declares the binding for v_dialog_jvip_layout: two ImageViews and two TextViews from that layout
 * as public final fields, plus a JVipDialog held in mV for the subclass's setV. The static inflate
 * and bind overloads all reach ViewDataBinding with R.layout.v_dialog_jvip_layout. Those without a
 * component supply DataBindingUtil's default.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.vip.R;
import com.evvevik.vip.dialog.JVipDialog;

public abstract class VDialogJvipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mAnmIv;

  @NonNull
  public final TextView mCheckMoreTv;

  @NonNull
  public final ImageView mIvCancel;

  @NonNull
  public final TextView nameTv;

  /**
   * The dialog set through setV; the subclass passes it as the click target for mCheckMoreTv and
   * mIvCancel.
   */
  @Bindable
  protected JVipDialog mV;

  protected VDialogJvipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mAnmIv, TextView mCheckMoreTv, ImageView mIvCancel, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAnmIv = mAnmIv;
    this.mCheckMoreTv = mCheckMoreTv;
    this.mIvCancel = mIvCancel;
    this.nameTv = nameTv;
  }

  /**
   * The subclass stores v, sets dirty bit 0x1 and asks for a rebind; null is allowed.
   */
  public abstract void setV(@Nullable JVipDialog v);

  @Nullable
  public JVipDialog getV() {
    return mV;
  }

  @NonNull
  public static VDialogJvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters and becomes the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogJvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VDialogJvipLayoutBinding>inflateInternal(inflater, R.layout.v_dialog_jvip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VDialogJvipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VDialogJvipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and leaves it detached.
    return ViewDataBinding.<VDialogJvipLayoutBinding>inflateInternal(inflater, R.layout.v_dialog_jvip_layout, null, false, component);
  }

  public static VDialogJvipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VDialogJvipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a v_dialog_jvip_layout layout.
    return (VDialogJvipLayoutBinding)bind(component, view, R.layout.v_dialog_jvip_layout);
  }
}
