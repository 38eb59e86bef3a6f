/*
 * Holds typed references to the views of the train-model dialog layout (a container, a return
 * icon, a label, three NoPaddingTextViews, a start button and a title) and the dialog object bound
 * as v. The static inflate and bind methods resolve d_dialog_train_model through ViewDataBinding
 * and return the concrete subclass. The subclass supplies the views to the constructor and
 * implements setV, which writes the mV field that getV reads.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainModelDialog;

public abstract class DDialogTrainModelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView labelFree;

  @NonNull
  public final NoPaddingTextView tvFree;

  @NonNull
  public final NoPaddingTextView tvNum;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final NoPaddingTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The dialog last given to setV; it is null until one is set.
   */
  @Bindable
  protected TrainModelDialog mV;

  protected DDialogTrainModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParent, ImageView ivReturn, TextView labelFree, NoPaddingTextView tvFree,
      NoPaddingTextView tvNum, TextView tvStart, NoPaddingTextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.ivReturn = ivReturn;
    this.labelFree = labelFree;
    this.tvFree = tvFree;
    this.tvNum = tvNum;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass stores v, marks it dirty, notifies observers of BR.v and requests a
   * rebind.
   */
  public abstract void setV(@Nullable TrainModelDialog v);

  @Nullable
  public TrainModelDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogTrainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDialogTrainModelBinding>inflateInternal(inflater, R.layout.d_dialog_train_model, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogTrainModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view is not yet attached, and its
    // layout params come from no parent.
    return ViewDataBinding.<DDialogTrainModelBinding>inflateInternal(inflater, R.layout.d_dialog_train_model, null, false, component);
  }

  public static DDialogTrainModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogTrainModelBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from d_dialog_train_model; the layout id decides which
    // binding class the library builds before the cast.
    return (DDialogTrainModelBinding)bind(component, view, R.layout.d_dialog_train_model);
  }
}
