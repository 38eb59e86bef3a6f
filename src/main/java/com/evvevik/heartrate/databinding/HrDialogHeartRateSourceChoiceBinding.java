/*
 * Gives typed access to the five id'd views of the hr_dialog_heart_rate_source_choice layout and
 * holds one bindable variable, v, a HeartRateSourceChoiceDialog. The static inflate and bind
 * methods go through ViewDataBinding, which returns the concrete binding for this layout id. setV
 * is left abstract so the concrete class can mark its own dirty bits and schedule the rebind that
 * uses v.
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
 * Binding for the hr_dialog_heart_rate_source_choice layout (generated form).
 */
public abstract class HrDialogHeartRateSourceChoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdvertIcon;

  @NonNull
  public final android.widget.LinearLayout layoutAdvert;

  @NonNull
  public final android.widget.TextView tvAdvertTitle;

  @NonNull
  public final android.widget.TextView tvConnectApp;

  @NonNull
  public final android.widget.TextView tvConnectSportDevice;

  /**
   * Last value given to setV, null until then; the concrete class reads it on each rebind and getV
   * returns it as is.
   */
  @Bindable
  protected com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog mV;

  /**
   * The views arrive already found by the subclass, in its slot order; _localFieldCount is the
   * number of observed fields and is handed on to ViewDataBinding.
   */
  protected HrDialogHeartRateSourceChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAdvertIcon, android.widget.LinearLayout layoutAdvert, android.widget.TextView tvAdvertTitle, android.widget.TextView tvConnectApp, android.widget.TextView tvConnectSportDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvertIcon = ivAdvertIcon;
    this.layoutAdvert = layoutAdvert;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvConnectApp = tvConnectApp;
    this.tvConnectSportDevice = tvConnectSportDevice;
  }

  /**
   * Abstract because only the concrete binding knows which dirty bit stands for v.
   */
  public abstract void setV(@Nullable com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog v);

  @Nullable
  public com.evvevik.heartrate.dialog.HeartRateSourceChoiceDialog getV() {
    return mV;
  }

  @NonNull
  public static HrDialogHeartRateSourceChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartRateSourceChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<HrDialogHeartRateSourceChoiceBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_rate_source_choice, root, attachToRoot, component);
  }

  @NonNull
  public static HrDialogHeartRateSourceChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrDialogHeartRateSourceChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is not attached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<HrDialogHeartRateSourceChoiceBinding>inflateInternal(inflater, R.layout.hr_dialog_heart_rate_source_choice, null, false, component);
  }

  public static HrDialogHeartRateSourceChoiceBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrDialogHeartRateSourceChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from hr_dialog_heart_rate_source_choice, since that
    // layout id is what the lookup uses.
    return (HrDialogHeartRateSourceChoiceBinding)bind(component, view, R.layout.hr_dialog_heart_rate_source_choice);
  }
}
