/*
 * Holds typed references to the views of the train-distance dialog layout (two EditText fields, a
 * ConstraintLayout and four TextViews) and the dialog object bound as variable v. Callers get an
 * instance through the static inflate or bind methods. These pass the layout id to ViewDataBinding
 * and return the concrete subclass it creates. That subclass fills these fields from its
 * constructor and decides in setV how a new dialog leads to rebinding. getV reads the same mV
 * field that the subclass writes.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainDistanceDialog;

public abstract class DDialogTrainDistanceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFloat;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvUnit;

  /**
   * The last dialog passed to setV, and null until then; getV returns it as stored.
   */
  @Bindable
  protected TrainDistanceDialog mV;

  protected DDialogTrainDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFloat, EditText etNum, ConstraintLayout llParent, TextView tvAffirm,
      TextView tvCancel, TextView tvDot, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFloat = etFloat;
    this.etNum = etNum;
    this.llParent = llParent;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvDot = tvDot;
    this.tvUnit = tvUnit;
  }

  /**
   * The concrete subclass implements this: it stores the value in mV, sets a dirty bit and
   * schedules a rebind.
   */
  public abstract void setV(@Nullable TrainDistanceDialog v);

  @Nullable
  public TrainDistanceDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogTrainDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDialogTrainDistanceBinding>inflateInternal(inflater, R.layout.d_dialog_train_distance, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogTrainDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false here, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<DDialogTrainDistanceBinding>inflateInternal(inflater, R.layout.d_dialog_train_distance, null, false, component);
  }

  public static DDialogTrainDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogTrainDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from d_dialog_train_distance, because the
    // layout id selects which binding the library builds.
    return (DDialogTrainDistanceBinding)bind(component, view, R.layout.d_dialog_train_distance);
  }
}
