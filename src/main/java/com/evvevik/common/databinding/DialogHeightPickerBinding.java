/*
 * Exposes the height picker dialog's ruler and text views as typed fields and holds the bindable v
 * variable for the dialog_height_picker layout. setV is abstract, so the concrete subclass can
 * record the change in its dirty flags and schedule a rebind. getV only returns the stored value.
 * The static inflate and bind overloads either inflate the layout or attach to an existing tree,
 * passing DataBindingUtil's default component when none is given.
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
import com.calderel.scalruerview.HorizontalScaleRulerView;
import com.evvevik.common.R;
import com.evvevik.common.dialog.HeightPickerDialog;

public abstract class DialogHeightPickerBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScaleRulerView scaleWeight;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Written only by the subclass's setV. Reading it through getV triggers no binding work and may
   * return null.
   */
  @Bindable
  protected HeightPickerDialog mV;

  /**
   * The views arrive already cast by the subclass from the mapped array. mV stays null until setV
   * is called.
   */
  protected DialogHeightPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScaleRulerView scaleWeight, TextView tvAffirm, TextView tvCancel, TextView tvTitle, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scaleWeight = scaleWeight;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
  }

  public abstract void setV(@Nullable HeightPickerDialog v);

  @Nullable
  public HeightPickerDialog getV() {
    return mV;
  }

  @NonNull
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<DialogHeightPickerBinding>inflateInternal(inflater, R.layout.dialog_height_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeightPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHeightPickerBinding>inflateInternal(inflater, R.layout.dialog_height_picker, null, false, component);
  }

  public static DialogHeightPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHeightPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root of this layout. The returned binding is cast to this type.
    return (DialogHeightPickerBinding)bind(component, view, R.layout.dialog_height_picker);
  }
}
