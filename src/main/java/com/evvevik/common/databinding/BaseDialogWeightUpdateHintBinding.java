/*
 * Holds typed references to the six text views of the base_dialog_weight_update_hint layout and to
 * the WeightUpdateHintDialog the layout binds. setV is abstract, so storing the dialog and
 * scheduling a rebind are left to a subclass; getV returns whatever was last stored, or null. The
 * inflate overloads inflate the layout and the bind overloads attach to an existing view. All of
 * them end in ViewDataBinding with this layout's id.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.WeightUpdateHintDialog;

/**
 * Every view field is final and is assigned once, by the constructor, from views that were located
 * before it is called.
 */
@SuppressWarnings("unchecked")
public abstract class BaseDialogWeightUpdateHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Null until setV stores a dialog.
   */
  @Bindable
  protected WeightUpdateHintDialog mV;

  protected BaseDialogWeightUpdateHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvContent, TextView tvHint,
      TextView tvReport, TextView tvTitle, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  public abstract void setV(@Nullable WeightUpdateHintDialog v);

  @Nullable
  public WeightUpdateHintDialog getV() {
    return mV;
  }

  /**
   * Adds the inflated views to root only when attachToRoot is true, using the default binding
   * component.
   */
  @NonNull
  public static BaseDialogWeightUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogWeightUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDialogWeightUpdateHintBinding>inflateInternal(inflater, R.layout.base_dialog_weight_update_hint, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attaches nothing, so the caller must add the root view itself.
   */
  @NonNull
  public static BaseDialogWeightUpdateHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogWeightUpdateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaseDialogWeightUpdateHintBinding>inflateInternal(inflater, R.layout.base_dialog_weight_update_hint, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static BaseDialogWeightUpdateHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for base_dialog_weight_update_hint to this type.
   */
  @NonNull
  @Deprecated
  public static BaseDialogWeightUpdateHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BaseDialogWeightUpdateHintBinding)bind(component, view, R.layout.base_dialog_weight_update_hint);
  }
}
