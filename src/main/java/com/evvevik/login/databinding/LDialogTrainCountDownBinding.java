/*
 * Declares the abstract binding for l_dialog_train_count_down, with one ImageView field and a
 * bindable mV of type TrainCountDownDialog. inflate builds a new view tree from the layout, and
 * bind wraps an existing one. The short overloads supply DataBindingUtil.getDefaultComponent() and
 * call the deprecated ones. Subclasses implement setV.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;
import com.evvevik.login.dialog.TrainCountDownDialog;

/**
 * Binding of l_dialog_train_count_down; v is the page that handles its clicks.
 */
public abstract class LDialogTrainCountDownBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCountDown;

  @Bindable
  protected TrainCountDownDialog mV;

  /**
   * ivCountDown is stored as given. _localFieldCount tells the parent how many observable fields
   * the subclass watches.
   */
  protected LDialogTrainCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountDown = ivCountDown;
  }

  public abstract void setV(@Nullable TrainCountDownDialog v);

  @Nullable
  public TrainCountDownDialog getV() {
    return mV;
  }

  @NonNull
  public static LDialogTrainCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogTrainCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.l_dialog_train_count_down and returns its binding, built
    // through component.
    return ViewDataBinding.<LDialogTrainCountDownBinding>inflateInternal(inflater, R.layout.l_dialog_train_count_down, root, attachToRoot, component);
  }

  @NonNull
  public static LDialogTrainCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogTrainCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<LDialogTrainCountDownBinding>inflateInternal(inflater, R.layout.l_dialog_train_count_down, null, false, component);
  }

  public static LDialogTrainCountDownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LDialogTrainCountDownBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (LDialogTrainCountDownBinding)bind(component, view, R.layout.l_dialog_train_count_down);
  }
}
