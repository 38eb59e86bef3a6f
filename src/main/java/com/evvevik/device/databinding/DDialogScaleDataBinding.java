/*
 * Holds references to the six views with ids in the d_dialog_scale_data layout, plus one loosely
 * typed variable v. It offers three ways to get an instance: both inflate overloads build the view
 * tree from that layout, and bind wraps a tree that was already inflated from it. All three pass
 * DataBindingUtil's default component. DDialogScaleDataBindingImpl fills the view fields in its
 * constructor and defines what setting v does, so getV returns only what the last setV stored.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_dialog_scale_data: the views with ids that the module's code reaches.
 */
public abstract class DDialogScaleDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAffirm;

  @NonNull
  public final android.widget.TextView tvCallService;

  @NonNull
  public final android.widget.TextView tvChooseOther;

  @NonNull
  public final android.widget.TextView tvExplain;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewLine;

  @Bindable
  protected Object mV;

  /**
   * The subclass passes the views in the order of their slots in its binding array. Because the
   * fields are final, each view reference stays fixed for the life of the binding.
   */
  protected DDialogScaleDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAffirm, android.widget.TextView tvCallService, android.widget.TextView tvChooseOther, android.widget.TextView tvExplain, android.widget.TextView tvTitle, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAffirm = tvAffirm;
    this.tvCallService = tvCallService;
    this.tvChooseOther = tvChooseOther;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogScaleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DDialogScaleDataBinding>inflateInternal(inflater, R.layout.d_dialog_scale_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogScaleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The returned root view has
    // no parent until the caller adds it somewhere.
    return ViewDataBinding.<DDialogScaleDataBinding>inflateInternal(inflater, R.layout.d_dialog_scale_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogScaleDataBinding bind(@NonNull View view) {
    // The cast relies on view having come from d_dialog_scale_data, because the layout id passed
    // here selects which binding class is built.
    return (DDialogScaleDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_scale_data);
  }
}
