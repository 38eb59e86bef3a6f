/*
 * Holds typed references to the views of the newer train-model dialog layout, including a
 * TabLayout of trainings, a mode-set container, back and mode icons, a divider View and four
 * TextViews, plus the dialog bound as v. inflate and bind find d_dialog_train_model_new through
 * ViewDataBinding and return the concrete subclass. The subclass passes the views to the
 * constructor and implements setV on the shared mV field, which getV returns.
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

import com.google.android.material.tabs.TabLayout;
import com.evvevik.device.R;
import com.evvevik.device.dialog.TrainModelNewDialog;

public abstract class DDialogTrainModelNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clModeSet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMode;

  /**
   * A plain View, so no widget type is assumed for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tabTrain;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setV; it stays null until a dialog is bound.
   */
  @Bindable
  protected TrainModelNewDialog mV;

  protected DDialogTrainModelNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clModeSet, ImageView ivBack, ImageView ivMode, View line, TabLayout tabTrain,
      TextView tvDesc, TextView tvSet, TextView tvStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clModeSet = clModeSet;
    this.ivBack = ivBack;
    this.ivMode = ivMode;
    this.line = line;
    this.tabTrain = tabTrain;
    this.tvDesc = tvDesc;
    this.tvSet = tvSet;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores v, sets the v dirty bit, notifies BR.v observers and requests a rebind.
   */
  public abstract void setV(@Nullable TrainModelNewDialog v);

  @Nullable
  public TrainModelNewDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogTrainModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DDialogTrainModelNewBinding>inflateInternal(inflater, R.layout.d_dialog_train_model_new, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogTrainModelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogTrainModelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here; the caller places the returned root itself.
    return ViewDataBinding.<DDialogTrainModelNewBinding>inflateInternal(inflater, R.layout.d_dialog_train_model_new, null, false, component);
  }

  public static DDialogTrainModelNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogTrainModelNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, so the cast assumes the view came
    // from d_dialog_train_model_new.
    return (DDialogTrainModelNewBinding)bind(component, view, R.layout.d_dialog_train_model_new);
  }
}
